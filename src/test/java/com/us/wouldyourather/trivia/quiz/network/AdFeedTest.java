/*
 * Parses small XML ad feeds into ExampleHandler with a namespace-aware SAX parser and checks the
 * AdNetwork list it builds. The list holds one entry per adnetwork element, in document order,
 * with its name and the values of its banner, wall, pushNotification, customBanner, link, img and
 * img2 children. The second test shows that the handler carries state from one parse to the next
 * and what a non-numeric value does.
 */
package com.us.wouldyourather.trivia.quiz.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

public class AdFeedTest {
    /**
     * A visible of 1 reads as true, while 0 and 2 read as false. customBanner keeps its number.
     */
    private static final String FEED = "<main>"
            + "<adnetwork name=\"first\"><banner visible=\"1\"/><wall visible=\"0\"/><pushNotification visible=\"2\"/>"
            + "<customBanner visible=\"3\"/><link value=\"http://a\"/><img value=\"a.png\"/><img2 value=\"a2.png\"/></adnetwork>"
            + "<adnetwork name=\"second\"><banner visible=\"0\"/><wall visible=\"1\"/><pushNotification visible=\"1\"/>"
            + "<customBanner visible=\"0\"/><link value=\"http://b\"/><img value=\"b.png\"/><img2 value=\"b2.png\"/></adnetwork>"
            + "</main>";

    private static void parse(ExampleHandler handler, String xml) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // Namespace awareness makes SAX fill in the local name passed to the handler's element
        // callbacks.
        factory.setNamespaceAware(true);
        factory.newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
    }

    @Test
    public void feedGivesItsAdNetworksInOrder() throws Exception {
        ExampleHandler handler = new ExampleHandler();
        parse(handler, FEED);
        Vector<AdNetwork> ads = handler.getAdNetwoks();
        assertEquals(2, ads.size());
        AdNetwork first = ads.get(0);
        assertEquals("first", first.getName());
        assertTrue(first.getBanner());
        assertFalse(first.getWall());
        // pushNotification has visible="2", which still reads as false.
        assertFalse(first.getPush());
        assertEquals(3, first.getCustomBanner());
        assertEquals("http://a", first.getLink());
        assertEquals("a.png", first.getImg());
        assertEquals("a2.png", first.getImg2());
        AdNetwork second = ads.get(1);
        assertEquals("second", second.getName());
        assertFalse(second.getBanner());
        assertTrue(second.getWall());
        assertTrue(second.getPush());
        assertEquals(0, second.getCustomBanner());
        assertEquals("b2.png", second.getImg2());
    }

    @Test
    public void omittedChildrenKeepTheLastValuesAParseAgainAppendsAndABadNumberEndsTheParse() throws Exception {
        ExampleHandler handler = new ExampleHandler();
        parse(handler, FEED);
        parse(handler, "<main><adnetwork name=\"third\"><wall visible=\"0\"/></adnetwork></main>");
        Vector<AdNetwork> ads = handler.getAdNetwoks();
        assertEquals(3, ads.size());
        AdNetwork third = ads.get(2);
        assertEquals("third", third.getName());
        assertFalse(third.getWall());
        assertTrue(third.getPush());
        assertEquals("http://b", third.getLink());

        try {
            // "yes" throws NumberFormatException straight out of parse, unwrapped by SAXException.
            // The partly read "bad" network is not added, so the size stays 3.
            parse(handler, "<main><adnetwork name=\"bad\"><banner visible=\"yes\"/></adnetwork></main>");
            fail();
        } catch (NumberFormatException expected) {
        }
        assertEquals(3, ads.size());
    }
}
