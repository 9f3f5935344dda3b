/*
 * Tests the Demo window by stepping through its seven explanation pages with the next button. It
 * checks that a try button is in the button row on exactly the pages that have a window class, and
 * that clicking it adds one displayable frame of that class. It also checks that a TimerThread
 * leaves the page alone at first and advances it later. Tests leave frames open, so the @After
 * method disposes every frame the JVM still knows of.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import clustering.Clustering;
import queryExpansion.QueryExpansion;
import selviLin.CorefResolution;
import topicSummary.TopicSumm;
import welneVex.TermCorrelator;

public class DemoTest {
	/**
	 * PAGES and WINDOWS run in parallel: index i names the page shown when numOfPanel is i and the
	 * class its try button must open; null means no try button is expected there.
	 */
	private static final String[] PAGES = { "intro", "queryExpansion", "termCorrelation",
			"corefResol", "summary", "topic-summary", "bedankt" };
	private static final Class<?>[] WINDOWS = { null, QueryExpansion.class, TermCorrelator.class,
			CorefResolution.class, Clustering.class, TopicSumm.class, null };

	@After
	public void closeWindows() {
		for (Frame frame : Frame.getFrames())
			frame.dispose();
	}

	/**
	 * Disposed frames stay in Frame.getFrames(), so only displayable ones are counted; otherwise
	 * frames closed earlier would inflate the before and after counts.
	 */
	private static int windowsOf(Class<?> kind) {
		int count = 0;
		for (Frame frame : Frame.getFrames())
			if (kind.isInstance(frame) && frame.isDisplayable())
				count++;
		return count;
	}

	/** The pages load in the background: waits up to 5 s for the one asked for. */
	private static String loadedPage(Demo demo) throws InterruptedException {
		// String.valueOf turns a page that is not loaded yet into "null" instead of throwing, so
		// the loop simply keeps polling.
		String asked = "file:uitleg/" + PAGES[demo.numOfPanel] + ".html";
		long end = System.currentTimeMillis() + 5000;
		while (!asked.equals(String.valueOf(demo.text.getPage())) && System.currentTimeMillis() < end)
			Thread.sleep(20);
		return String.valueOf(demo.text.getPage());
	}

	@Test
	public void arrowStepsThroughThePagesAndTryButtonOpensThatPagesWindow() throws InterruptedException {
		Demo demo = new Demo();
		// Eight steps over seven pages: at step 7, page is 0, so the assertions check that the
		// previous next click wrapped from the last page back to the first.
		for (int step = 0; step <= 7; step++) {
			int page = step % 7;
			assertEquals(page, demo.numOfPanel);
			assertEquals("file:uitleg/" + PAGES[page] + ".html", loadedPage(demo));
			boolean inRow = Arrays.asList(demo.buttonPanel.getComponents()).contains(demo.tryYourself);
			assertEquals("try button on page " + page, WINDOWS[page] != null, inRow);
			if (inRow) {
				int before = windowsOf(WINDOWS[page]);
				demo.tryYourself.doClick();
				assertEquals(before + 1, windowsOf(WINDOWS[page]));
			}
			demo.nextButton.doClick();
		}
	}

	@Test
	public void timerAdvancesOnlyAfterBothDeadlines() throws InterruptedException {
		Demo demo = new Demo();
		demo.setLastTouched(System.currentTimeMillis());
		// The timer is started right after lastTouched is set to now, so the page must still be 0
		// after 800 ms and must move within a further 5 s.
		new TimerThread(demo, 100, 1500);
		Thread.sleep(800);
		assertEquals("idle deadline not yet passed", 0, demo.numOfPanel);
		long end = System.currentTimeMillis() + 5000;
		while (demo.numOfPanel == 0 && System.currentTimeMillis() < end)
			Thread.sleep(50);
		assertTrue(demo.numOfPanel > 0);
		// push the idle deadline far away so this timer stops advancing
		demo.setLastTouched(Long.MAX_VALUE / 2);
	}
}
