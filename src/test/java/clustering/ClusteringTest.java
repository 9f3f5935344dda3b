package clustering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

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

	private static String shown(JEditorPane pane) throws Exception {
		Document doc = pane.getDocument();
		return doc.getText(0, doc.getLength()).replaceAll("\\s+", " ").trim();
	}

	private static String file(String path) throws Exception {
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

	@Test(timeout = 10000)
	public void waitForProcesReturnsOnceTheProcessEndedEchoingItsOutput() throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream echoed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(echoed, true));
		try {
			window.waitForProces(new ProcessBuilder("printf", "first\\nsecond\\n").start());
		} finally {
			System.setOut(console);
		}
		assertTrue(echoed.toString().contains("first\nsecond\n"));
	}
}
