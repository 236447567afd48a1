/*
 * Parses an ad configuration document with SAX into a vector of AdNetwork objects. Each child
 * element of an adnetwork stores its attribute into a tmp field when it opens; when the adnetwork
 * element closes, one AdNetwork is built from the current tmp values and appended. The tmp fields
 * are not reset between networks, so a network that omits a child element keeps the value from the
 * previous network, or 0 or null for the first one. Call getAdNetwoks after the parse has finished
 * to read the results in document order.
 */
package com.us.wouldyourather.trivia.quiz.network;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

@SuppressWarnings("Duplicates")
public class ExampleHandler extends DefaultHandler {
    // ===========================================================
    // Fields
    // ===========================================================

    private boolean in_main = false;
    private boolean in_AdNetwork = false;
    private boolean in_banner = false;

    /**
     * Filled in the order the adnetwork elements close; startDocument does not clear it.
     */
    private Vector<AdNetwork> listOfAdNetworks = new Vector<>();

    private ParsedExampleDataSet myParsedExampleDataSet = new ParsedExampleDataSet();

    /**
     * Values collected for the adnetwork element currently open, consumed when it closes.
     */
    private String tmpAdNetwork;
    private int tmpBanner;
    private int tmpWall;
    private int tmpPushNotification;
    private String tmpLink;
    private String tmpImg;
    private String tmpImg2;
    private int tmpCustomBanner;

    private AdNetwork lastAdNetwork;

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public ParsedExampleDataSet getParsedData() {
        return this.myParsedExampleDataSet;
    }

    // ===========================================================
    // Methods
    // ===========================================================
    @Override
    public void startDocument() throws SAXException {
        // Only the data set is replaced here, so the network list keeps whatever earlier parses
        // added.
        this.myParsedExampleDataSet = new ParsedExampleDataSet();
    }

    @Override
    public void endDocument() throws SAXException {
        // Nothing to do
    }

    /**
     * Gets be called on opening tags like:
     * <tag>
     * Can provide attribute(s), when xml was like:
     * <tag attribute="attributeValue">*
     */
    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
        if (localName.equals("main")) {
            this.in_main = true;
        } else if (localName.equals("adnetwork")) {
            this.tmpAdNetwork = atts.getValue("name");
            this.in_AdNetwork = true;
        } else if (localName.equals("customBanner")) {
            // A missing or non-numeric visible attribute makes Integer.parseInt throw
            // NumberFormatException and stops the parse; the same holds for banner, wall and
            // pushNotification.
            this.tmpCustomBanner = Integer.parseInt(atts.getValue("visible"));
        } else if (localName.equals("banner")) {
            this.tmpBanner = Integer.parseInt(atts.getValue("visible"));
        } else if (localName.equals("wall")) {
            this.tmpWall = Integer.parseInt(atts.getValue("visible"));
        } else if (localName.equals("pushNotification")) {
            this.tmpPushNotification = Integer.parseInt(atts.getValue("visible"));
        } else if (localName.equals("link")) {
            // Attribute values that are absent are stored as null, since Attributes.getValue
            // returns null for an unknown name.
            this.tmpLink = atts.getValue("value");
        } else if (localName.equals("img")) {
            this.tmpImg = atts.getValue("value");
        } else if (localName.equals("img2")) {
            this.tmpImg2 = atts.getValue("value");
        }
    }

    /**
     * Gets be called on closing tags like:
     * </tag>
     */
    @Override
    public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
        if (localName.equals("main")) {
            this.in_main = false;
        } else if (localName.equals("adnetwork")) {
            this.in_AdNetwork = false;
            // For example, a network with banner visible="1" and wall visible="0" becomes an
            // AdNetwork whose getBanner() is true and whose getWall() is false.
            setAdNetwork(tmpAdNetwork, tmpBanner, tmpWall, tmpPushNotification, tmpLink, tmpImg, tmpCustomBanner, tmpImg2);
        } else if (localName.equals("banner")) {
            this.in_banner = false;
        } else if (localName.equals("tagwithnumber")) {
        }
    }

    /**
     * Gets be called on the following structure:
     * <tag>characters</tag>
     */
    @Override
    public void characters(char ch[], int start, int length) {
        if (this.in_banner) {
            myParsedExampleDataSet.setExtractedString(new String(ch, start, length));
        }
    }

    /**
     * Also records the new object in lastAdNetwork before appending it.
     */
    public void setAdNetwork(String name, int banner, int wall, int pushNotification, String link, String img, int customBanner, String img2) {
        lastAdNetwork = new AdNetwork(name, banner, wall, pushNotification, link, img, customBanner, img2);
        listOfAdNetworks.add(lastAdNetwork);
    }

    /**
     * Returns the live vector rather than a copy, so callers see and share later additions.
     */
    public Vector<AdNetwork> getAdNetwoks() {
        return listOfAdNetworks;
    }
}
