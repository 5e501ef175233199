/*
 * Stand-in migration tool: reads the old (5.x) project's process files, in the stand-in's own XML
 * format, into the reports handed to the migrators:
 *   <process>
 *     <starter name=".." type="5.x resource type"> ..same children as an activity.. </starter>
 *     <activity name=".." type="5.x resource type">
 *       <prop index="11">ConfigProps value</prop> ...
 *       <config> configuration elements: XiNode children (element name + text, nested); may be left out </config>
 *       <inputType> <element ns=".." name=".."> nested <element>s </element> </inputType>
 *       <outputType> ..same.. </outputType>
 *       <inputBindings> input mapping (XSLT text, e.g. in CDATA) </inputBindings>
 *     </activity> ...
 *   </process>
 */
package stubs.host.migration;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.tibco.pe.model.Activity;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.schema.SmParticle;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.impl.DefaultElement;
import com.tibco.xml.schema.impl.DefaultParticle;
import com.tibco.xml.schema.impl.DefaultType;

public class ProcessReader {

	public static ProcessReport read(File file) throws Exception {
		ProcessReport process = new ProcessReport(file.getName());
		for (Element e : children(parse(file))) {
			ActivityReport report = new ActivityReport(process, activity(e), type(child(e, "inputType")),
					type(child(e, "outputType")));
			if (e.getTagName().equals("starter")) {
				process.setStarter(report);
			} else {
				process.getActivities().add(report);
			}
		}
		return process;
	}

	public static Element parse(File file) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		return f.newDocumentBuilder().parse(file).getDocumentElement();
	}

	private static Activity activity(Element e) {
		Element config = child(e, "config");
		Element bindings = child(e, "inputBindings");
		return new Activity(e.getAttribute("name"), e.getAttribute("type"),
				node(config != null ? config : e.getOwnerDocument().createElement("config")),
				props(e), bindings == null ? null : bindings.getTextContent().trim());
	}

	/** The values of the element's <prop index=".."> children. */
	public static Map<Byte, String> props(Element e) {
		Map<Byte, String> values = new TreeMap<>();
		for (Element p : children(e)) {
			if (p.getTagName().equals("prop")) {
				values.put(Byte.valueOf(p.getAttribute("index")), p.getTextContent());
			}
		}
		return values;
	}

	private static SmParticleTerm type(Element e) {
		return e == null ? null : element(child(e, "element"));
	}

	private static DefaultElement element(Element e) {
		List<SmParticle> particles = new ArrayList<>();
		for (Element c : children(e)) {
			particles.add(new DefaultParticle(element(c)));
		}
		return new DefaultElement(e.getAttribute("ns"), e.getAttribute("name"),
				particles.isEmpty() ? null : new DefaultType(particles));
	}

	private static Element child(Element e, String name) {
		for (Element c : children(e)) {
			if (c.getTagName().equals(name)) {
				return c;
			}
		}
		return null;
	}

	static List<Element> children(Element e) {
		List<Element> result = new ArrayList<>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				result.add((Element) n);
			}
		}
		return result;
	}

	/** The element as a 5.x XML node: its local name, its trimmed text, its child elements. */
	public static XiNode node(Element e) {
		return new XiNode() {
			public Iterator<XiNode> getChildren() {
				return children(e).stream().map(ProcessReader::node).iterator();
			}

			public Name getName() {
				return new Name(e.getLocalName() != null ? e.getLocalName() : e.getTagName());
			}

			public String getStringValue() {
				return e.getTextContent().trim();
			}
		};
	}
}
