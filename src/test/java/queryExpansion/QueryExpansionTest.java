/*
 * Tests QueryExpansion by typing a word, choosing noun or verb, clicking the button and reading
 * expandedTerms. A non-empty result puts a space before each term and must leave out the word
 * itself.
 */
package queryExpansion;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class QueryExpansionTest {
	private final QueryExpansion window = new QueryExpansion();

	@After
	public void close() {
		window.dispose();
	}

	private String expand(String word, boolean asVerb) {
		window.field.setText(word);
		(asVerb ? window.verb : window.noun).setSelected(true);
		window.button.doClick();
		return window.expandedTerms.getText();
	}

	@Test
	public void nounGivesTheFirstEightDistinctRelatedTermsWithoutTheWord() {
		// WordNet 3.0 gives car, auto, automobile, machine, motorcar, car, railcar, railway car,
		// railroad car, car, gondola, car, elevator car, ...
		assertEquals(" auto automobile machine motorcar railcar railway car railroad car gondola",
				expand("car", false));
	}

	@Test
	public void verbIsLookedUpAsVerb() {
		assertEquals(" scat scarper turn tail lam run away hightail it bunk head for the hills",
				expand("run", true));
	}

	@Test
	public void emptyWordGivesEmptyResult() {
		// An empty word yields no leading space at all, unlike any non-empty result.
		assertEquals("", expand("", false));
	}
}
