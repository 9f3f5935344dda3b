package clustering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Consumer;

import javax.swing.JEditorPane;
import javax.swing.text.Document;

import org.junit.After;
import org.junit.Test;

public class ClusteringTest {
	private final Clustering window = new Clustering();

	@After
	public void close() {
		window.dispose();
	}

	/** The pane's text as shown, white space folded. */
	public static String shown(JEditorPane pane) throws Exception {
		Document doc = pane.getDocument();
		return doc.getText(0, doc.getLength()).replaceAll("\\s+", " ").trim();
	}

	/** A data file's text, white space folded. */
	public static String file(String path) throws Exception {
		return new String(Files.readAllBytes(Paths.get(path)), "UTF-8").replaceAll("\\s+", " ").trim();
	}

	@Test
	public void showsTheTextAndTheSummaryOfTheChosenLength() throws Exception {
		window.textB.doClick();
		assertEquals(file("clustering/try/input2/example.input"), shown(window.origText));
		assertEquals(file("clustering/try/input2/example.input.50.sum"), shown(window.summary));

		window.summ200.doClick();
		assertEquals(file("clustering/try/input2/example.input.200.sum"), shown(window.summary));
	}

	/**
	 * Runs a waitForProces on a process that prints two lines and returns what it echoed. A call
	 * still waiting after 10 s fails; closing the output then lets it return and free the window.
	 */
	public static String echoedWhileWaiting(final Consumer<Process> waitForProces) throws Exception {
		final Process ps = new ProcessBuilder("printf", "first\\nsecond\\n").start();
		PrintStream console = System.out;
		ByteArrayOutputStream echoed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(echoed, true));
		try {
			Thread waiting = new Thread(() -> waitForProces.accept(ps));
			waiting.start();
			waiting.join(10000);
			boolean hung = waiting.isAlive();
			ps.getInputStream().close();
			waiting.join();
			assertFalse("waitForProces did not return", hung);
		} finally {
			System.setOut(console);
		}
		return echoed.toString();
	}

	@Test
	public void waitForProcesReturnsOnceTheProcessEndedEchoingItsOutput() throws Exception {
		assertEquals("first\nsecond\n", echoedWhileWaiting(window::waitForProces));
	}
}
