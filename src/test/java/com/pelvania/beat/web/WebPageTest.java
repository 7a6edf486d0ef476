/*
 * One Robolectric test of the web page screen reached from the login screen. It triggers the
 * clickable link in the user agreement text, then checks that the page loads the agreement URL,
 * shows the agreement title in its own toolbar, and closes from the toolbar's left button.
 */
package com.pelvania.beat.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.account.login.LoginActivity;
import com.pelvania.beat.presentation.module.core.AppConstants;
import com.pelvania.beat.presentation.module.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page screen, opened from the login screen's user agreement link. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void agreementLinkOnLoginOpensTheAgreementPage() {
        Activity login = AppHost.start(LoginActivity.newIntent(RuntimeEnvironment.getApplication()));
        TextView agreement = (TextView) login.findViewById(R.id.user_agreement_tv);
        Spanned text = (Spanned) agreement.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first clickable span must cover exactly the text Policy, which shows the right link
        // is about to be triggered.
        assertEquals("Policy", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // Calling onClick on the span with its TextView does what a tap on the link would.
        links[0].onClick(agreement);

        Activity page = AppHost.next();
        assertEquals(WebActivity.class, page.getClass());
        assertEquals(AppConstants.ApiUrls.agreementUrl,
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(page.getString(R.string.user_agreement_title),
                ((TextView) page.findViewById(R.id.self_tool_bar).findViewById(R.id.title)).getText().toString());

        // The toolbar's left button closes the page.
        page.findViewById(R.id.self_tool_bar).findViewById(R.id.left_iv).performClick();
        assertTrue(page.isFinishing());
    }
}
