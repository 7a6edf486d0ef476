/*
 * Shows a four-page guide in a parallax view pager with a circle indicator, and hands the button
 * on the last page to GuidePresenter, which calls back closeGuide to open login and finish the
 * activity. checkPrerequisites injects the presenter from the GuideComponent, onCreateView binds
 * the views and builds the pages, and initViews attaches this view to the presenter. Lifecycle
 * events are forwarded to the presenter: pause, resume, and destroy when the view is torn down.
 */
package com.pelvania.beat.presentation.module.func.guide;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.Navigator;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.widget.indicator.CircleIndicator;
import com.pelvania.support.widget.parallaxviewpager.ParallaxViewPager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class GuideFragment extends BaseFragment
    implements GuideView {
  @Inject GuidePresenter presenter;

  @BindView(R.id.viewpager) ParallaxViewPager viewPager;
  @BindView(R.id.indicator) CircleIndicator circleIndicator;

  private List<View> views;
  private Button experienceButton;

  /**
   * Each page object is the inflated view itself: instantiateItem adds and returns it, which is
   * why isViewFromObject can compare by identity.
   */
  PagerAdapter pagerAdapter = new PagerAdapter() {
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
      return arg0 == arg1;
    }

    @Override
    public int getCount() {
      // views is filled by initPages before setAdapter runs, so the adapter never reads a null
      // list.
      return views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      container.addView(views.get(position));
      return views.get(position);
    }
  };

  private void setupViewPager() {
    initPages();
    viewPager.setAdapter(pagerAdapter);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
        // The indicator is hidden on the last page
        if (position == views.size() - 1) {
          // With four pages, only position 3 hides it; while swiping from page 2 toward 3 the
          // position stays 2 and the indicator stays visible until the last page settles.
          circleIndicator.setVisibility(View.GONE);
        } else {
          circleIndicator.setVisibility(View.VISIBLE);
        }
      }

      @Override public void onPageSelected(int position) {

      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
    // Runs after setAdapter, so the pager already has its pages when the indicator is attached to
    // it.
    circleIndicator.setViewPager(viewPager);
  }

  private void initPages() {
    views = new ArrayList<>();
    views.add(View.inflate(getActivity(), R.layout.view_guide_one, null));
    views.add(View.inflate(getActivity(), R.layout.view_guide_two, null));
    views.add(View.inflate(getActivity(), R.layout.view_guide_three, null));
    View temp = View.inflate(getActivity(), R.layout.view_guide_four, null);
    // Only the fourth page has this button; pressing it goes through the presenter, which in turn
    // calls closeGuide on this fragment.
    experienceButton = (Button) temp.findViewById(R.id.experience_now);
    experienceButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        presenter.finishGuide();
      }
    });
    views.add(temp);
  }

  @Override public Context context() {
    return getActivity();
  }

  /**
   * attachView has to precede any finishGuide, because finishGuide calls back through the stored
   * view.
   */
  @Override protected void initViews(Bundle savedInstanceState) {
    presenter.attachView(this);
    presenter.initSubscriptions();
  }

  @Override public void closeGuide() {
    // Login is opened first, then the host activity is finished so the guide is removed from the
    // back stack.
    Navigator.toLogin(getActivity());
    getActivity().finish();
  }

  @Override protected boolean checkPrerequisites() throws IllegalStateException {
    // Sets presenter from the GuideComponent obtained through getInjectable; if this is skipped,
    // presenter stays null and every presenter call here throws NullPointerException.
    getInjectable(GuideComponent.class).inject(this);
    return true;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_guide, container, false);
    // Binding must come before setupViewPager, which uses both viewPager and circleIndicator.
    ButterKnife.bind(this, view);
    setupViewPager();
    return view;
  }

  @Override public void onDestroyView() {
    presenter.destroy();
    super.onDestroyView();
  }

  @Override public void onPause() {
    super.onPause();
    presenter.pause();
  }

  @Override public void onResume() {
    super.onResume();
    presenter.resume();
  }
}
