/*
 * Shows a text next to a list of its entities and highlights in red every mention that corefers
 * with the chosen entity. Choosing a text loads it unmarked and clears earlier entities. The
 * create button then parses a stored XML coreference file into Entity objects, lists the entities
 * that head their own chain and marks up the text. Selecting a list entry reruns markupText for
 * the chosen text. A list index is used directly as an index into the entities vector, which
 * addEntitiesToList keeps aligned.
 */
package selviLin;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CorefResolution extends JFrame implements ListSelectionListener, ActionListener{
	
	JList entitList;          // List om de entiteiten te tonen
	/**
	 * Holds Entity objects in file order; markupText expects their sentence numbers to be
	 * non-decreasing, because its scan stops at the first later sentence.
	 */
	Vector entities;          // Lijst met entiteiten
	JRadioButton textA, textB;      // Buttons om een tekst te selecteren
	JEditorPane origText;            // text waar de coreferences in worden gemarkeerd
	JLabel selectEntLabel;
	JButton createEntities;
	
	/**
	 * Index into both the list model and entities, set from the list selection.
	 */
	int currSelected = 0;        // Huidige geselecteerde entiteit
	
	public CorefResolution() {
		super("Coreference resolution");
 		
 		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
 		
 		getContentPane().add(createPanel());
 		
 		this.pack();						
 		this.setSize(800,460);
 		this.setVisible(true);
 		
 		// Start with an empty vector so the text buttons can clear it before any file has been
 		// parsed.
 		entities = new Vector();
	}
	
	
	/**
	 * Creeer het main panel.
	 */
	public JPanel createPanel() {
		JPanel mainPanel = new JPanel(new BorderLayout());
		
		// rechter paneel
		JPanel rightPanel = new JPanel(new BorderLayout());
		
		// MainWindow components
		selectEntLabel = new JLabel("");
		
		// A DefaultListModel is required because later code casts the model to it to add and clear
		// entries.
		DefaultListModel model = new DefaultListModel();
		entitList = new JList(model);
		entitList.addListSelectionListener(this);
		
		JScrollPane listScroller = new JScrollPane(entitList, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		rightPanel.add(listScroller, BorderLayout.CENTER);
		rightPanel.add(selectEntLabel, BorderLayout.NORTH);
		
		// linker paneel
		JPanel selectTextPanel = new JPanel(new GridLayout(1,3,10,10));
		
		// TextA/B buttons toevoegen
		JLabel selectTextLabel = new JLabel("Selecteer een tekst ");
		
		textA = new JRadioButton("Tekst 1");
		textA.addActionListener(this);
		
		textB = new JRadioButton("Tekst 2");
		textB.addActionListener(this);
		
		ButtonGroup group = new ButtonGroup();
		group.add(textA);
		group.add(textB);
		
		
		selectTextPanel.add(selectTextLabel);
		selectTextPanel.add(textA);
		selectTextPanel.add(textB);
		
		
		// text editorpane voor originele tekst toevoegen
		origText = new JEditorPane("text/html", "");
		
		JScrollPane scroller = new JScrollPane(origText, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		// Voeg een create button toe om alle entities en coreferentie te vinden nadat een tekst is gekozen
		createEntities = new JButton("Zoek entiteiten en coreferenties");
		createEntities.addActionListener(this);
		
		JPanel leftPanel = new JPanel(new BorderLayout());
		leftPanel.add(selectTextPanel, BorderLayout.NORTH);
		leftPanel.add(scroller, BorderLayout.CENTER);
		leftPanel.add(createEntities, BorderLayout.SOUTH);
		
		mainPanel.add(rightPanel, BorderLayout.EAST);
		mainPanel.add(leftPanel, BorderLayout.CENTER);
		
		return mainPanel;
	}
	
	/**
	 * One mention from the XML: its own id, the id of the chain head it corefers with, and a
	 * sentence number matched against the zero-based line index in markupText. A chain head has
	 * coref equal to its id.
	 */
	public class Entity {
		private Vector subEntities;
		private int id, coref, sentence;
		
		public Entity(int id, int coref, int sentence) {
			this.coref = coref;
			this.id = id;
			this.sentence = sentence;
			
			subEntities = new Vector();
		}
		
		public int getCoref() {
			return coref;
		}
		
		public int getId() {
			return id;
		}
		
		public int getSentence() {
			return sentence;
		}
		
		public int getNumOfSubEntities() {
			return subEntities.size();
		}
		
		public void addSubEntity(String name) {
			subEntities.add(name);
		}
		
		public String getSubEntity(int num) {
			return (String) subEntities.get(num);
		}
		
		/**
		 * For sub-entities John, 's, car the loop builds " John", then " John's", then " John's
		 * car", and trim returns John's car.
		 */
		public String getName() {
			String name = "";
			
			// Subentiteiten met spaties ertussen behalve voor apostrofs
			for(int j=0; j<getNumOfSubEntities(); j++) {
				if(getSubEntity(j).indexOf("'") >= 0)            // Zaken als 's worden niet met een spatie aan voorgaande woord gehangen
					name = name + getSubEntity(j);
				else
					name = name + " " + getSubEntity(j);
			}
			
			return name.trim();
		}
	}
	
	/**
	 * Zoek alle entities en coreferenties in de tekst
	 */
	public void findEntities(int num) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Geen externe entiteiten of DTD's laden
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(new File("selviLin/try/example" + num + ".parsed-ch.xml-coref-fuzzy-hard"));
            
            // Only direct children of the root element are examined; text and whitespace nodes
            // fail the ENTITY name test.
            NodeList entitiesList = document.getChildNodes().item(0).getChildNodes();
            
            entities = new Vector();
            
            for (int i = 0; i < entitiesList.getLength(); i++) {
                Node node = entitiesList.item(i);
                if (node.getNodeName().equals("ENTITY")) {
                  NodeList vals = node.getChildNodes();
                  NamedNodeMap attrs = node.getAttributes();
                  // Each ENTITY needs ID, COREF and SENTENCE attributes holding integers.
                  int id = Integer.parseInt(attrs.getNamedItem("ID").getTextContent());
                  int coref = Integer.parseInt(attrs.getNamedItem("COREF").getTextContent());
                  int sentence = Integer.parseInt(attrs.getNamedItem("SENTENCE").getTextContent());
                  Entity entity = new Entity(id, coref, sentence);
                  
                  for (int j = 0; j < vals.getLength(); j++) {
                	  // Each SUBENTITY child adds one word through its Name attribute, in document
                	  // order.
                	  if (vals.item(j).getNodeName().equals("SUBENTITY")) {
                		  NamedNodeMap map = vals.item(j).getAttributes();
                		  entity.addSubEntity(map.getNamedItem("Name").getTextContent());
                	  }
                  }
                  entities.add(entity);
                }
            }
			
			// Listing comes first because addEntitiesToList selects index 0, which sets
			// currSelected through valueChanged before markupText uses it.
			addEntitiesToList();
			markupText(num);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			System.exit(0);
		} catch (IOException e) {
			e.printStackTrace();
			System.exit(0);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			System.exit(0);
		} catch (SAXException e) {
			e.printStackTrace();
			System.exit(0);
		}

	}
	
	/**
	 * A negative index, as after the list is cleared, is skipped so that markupText never reads
	 * entities at -1.
	 */
	public void valueChanged(ListSelectionEvent e) {
		if(e.getSource() == entitList) {
			currSelected = entitList.getSelectedIndex();
			
			if(currSelected >= 0) {
				if(textA.isSelected()) {
					markupText(1);
				}
				else if(textB.isSelected()) {
					markupText(2);
				}
			}
		}
	}
	
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == createEntities) {
			if(textA.isSelected()) {
				findEntities(1);
				selectEntLabel.setText("Selecteer een entiteit");
			}
			else if(textB.isSelected()) {
				findEntities(2);
				selectEntLabel.setText("Selecteer een entiteit");
			}
			else {
				// Pressing create before a text is chosen only shows a message.
				JOptionPane.showMessageDialog(this, "First select a text !");
			}
		}
		else if(e.getSource() == textA) {
			// Switching texts shows the unmarked file and clears both the list and the entities,
			// so old entities are never applied to the new text.
			openFile(1);
			((DefaultListModel)entitList.getModel()).removeAllElements();
			entities.removeAllElements();
		}
		else if(e.getSource() == textB) {
			openFile(2);
			((DefaultListModel)entitList.getModel()).removeAllElements();
			entities.removeAllElements();
		}
	}
	
	/**
	 * Adds only chain heads, where id equals coref. setSize(i) before add(i, ...) pads skipped
	 * positions with null entries, so heads at vector indexes 0 and 3 land at list indexes 0 and
	 * 3, with nulls at 1 and 2. This keeps currSelected valid as an index into entities.
	 */
	public void addEntitiesToList() {
		for(int i=0; i<entities.size(); i++) {
			Entity entity = (Entity) entities.get(i);
			// Voeg enkel entities toe met coref == id
			if(entity.getId() == entity.getCoref()) {
				((DefaultListModel)entitList.getModel()).setSize(i);
				((DefaultListModel)entitList.getModel()).add(i, entity.getName());
			}
		}
		entitList.setSelectedIndex(0);
	}
	
	public void markupText(int num) {
		try {
			BufferedReader rd = new BufferedReader(new FileReader(new File("selviLin/try/example" + num)));
			String newText = "";
			
			int sentence = 0;
			// Id of the selected head; every entity whose coref equals it belongs to the chain,
			// the head included, since its coref is its own id.
			int entityID = ((Entity) entities.get(currSelected)).getId();
			
			while(rd.ready()) {
				// lees een lijn van de tekst en markeer de coreferenties van de entiteiten
				// waarvan de sentenceId niet groter is
				
				String newLine = rd.readLine();
				// Nieuwe lijn, kijk met welke entiteiten de coref matched en pas daarvoor de tekst aan
				int count = 0;
				
				while(count < entities.size() && ((Entity) entities.get(count)).getSentence() <= sentence) {
					Entity entity = (Entity) entities.get(count);
					
					if(entity.getCoref() == entityID) {
						// Duid aan in de tekst
						newLine = markRed(newLine, entity.getName());
					}
					count++;
				}
				
				newText = newText + newLine + "<br>";            // Voeg <br> toe aan het einde van de lijn zodat we juiste lijn-wrapping hebben
				sentence++;
			}
			rd.close();
			origText.setText(newText);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Duid het woord aan in rood door <font color=\"red\">woord</font> toe te voegen
	 */
	public String markRed(String text, String entity) {
		// Pattern.quote makes the name match literally, and \b requires word boundaries, so Ann is
		// not matched inside Annual. quoteReplacement keeps any $ or backslash in the name
		// literal, and every occurrence on the line is wrapped.
		text = text.replaceAll("\\b" + Pattern.quote(entity.trim()) + "\\b", Matcher.quoteReplacement("<font color=\"red\">" + entity.trim() + "</font>"));
		
		return text;
	}
	
	public void openFile(int num) {
		try {
			// Loads the unmarked text through a file URL resolved against the working directory.
			origText.setPage("file:selviLin/try/example" + num);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			System.exit(0);
			
		} catch (IOException e) {
			e.printStackTrace();
			System.exit(0);
		}
	}
	
}
