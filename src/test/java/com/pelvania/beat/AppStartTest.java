package com.pelvania.beat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.pelvania.beat.presentation.module.func.guide.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: starts the app from its launcher and prints the screen that shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstLaunchShowsTheGuide() {
        AppHost.newProcess();
        Activity screen = AppHost.launch();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        assertEquals(GuideActivity.class, screen.getClass());
    }
}
