/*
 * Builds Node trees from XML held in a raw resource, a content URI, a byte array, a string or a
 * stream. Every entry point ends in nodeFromStream, which parses the whole input into a W3C DOM.
 * It then copies the root element recursively through nodeFromW3CNode and textFromW3CNode. Only
 * nodeFromStreamThrow reports failure, as XmlParseException. The other methods turn a missing
 * source or a parse error into an empty Node, which callers can tell from a real result by its
 * empty name, because an XML element always has a name.
 */
package com.belravel.memberships.data.model.XmlParser;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Helper class for creating Node objects
 *
 */
public class NodeFactory {
    /**
     * Global switch read only by nodeFromBytes; when true, every parsed payload is logged in full
     * at verbose level.
     */
    public static boolean PRINT_XML = false;

    public static Node nodeFromRawXmlResource(Context context,int id) {

        InputStream is;

        try {
            Resources r = context.getResources();
            is = r.openRawResource(id);
        } catch(Resources.NotFoundException e) {
            // A missing resource id gives an empty Node instead of an exception.
            return new Node();
        }

        return nodeFromStream(is);
    }

    public static Node nodeFromRawXmlUri(Context c, String resourceUri) {

        InputStream is;

        try {
            ContentResolver cr = c.getContentResolver();
            is = cr.openInputStream(Uri.parse(resourceUri));
        } catch(FileNotFoundException e) {
            // A missing target and any other IO error while opening it both give an empty Node.
            return new Node();
        } catch(IOException e) {
            return new Node();
        }

        return nodeFromStream(is);

    }

    public static Node nodeFromBytes(byte[] data) {
        if(PRINT_XML) {
            Log.v("NodeFactory", "Got xml (" + new String(data)+ ")");
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        return nodeFromStream(bais);
    }

    public static Node nodeFromString(String response) {
        // String.getBytes() encodes the text with the platform default charset before the parser
        // reads the bytes.
        return nodeFromBytes(response.getBytes());
    }

    public static Node nodeFromStreamThrow(InputStream response) throws XmlParseException {
        javax.xml.parsers.DocumentBuilder builder;
        org.w3c.dom.Document doc;
        org.w3c.dom.Element rootDom;

        try {
            // Each call gets a fresh builder from the default factory, which is not
            // namespace-aware. Prefixed names such as x:item are therefore kept whole as element
            // and attribute names.
            builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            doc = builder.parse(response);
            rootDom = doc.getDocumentElement();
            return nodeFromW3CNode(rootDom);
        }
        catch (SAXException e) {
            throw new XmlParseException("Sax error",e);
        } catch (IOException e) {
            throw new XmlParseException("IO error",e);
        } catch (ParserConfigurationException e) {
            throw new XmlParseException("Parser configuration",e);
        } catch (DOMException e) {
            throw new XmlParseException("Multiple root elements",e);
        }
    }

    public static Node nodeFromStream(InputStream response) {
        if(response==null)
            return new Node();
        try {
            return nodeFromStreamThrow(response);
        } catch(XmlParseException e) {
            // Null input, parse failures and NullPointerException all collapse into the same empty
            // Node.
            return new Node();
        } catch(NullPointerException e) {
            return new Node();
        }
    }

    public static class XmlParseException extends Exception {
        private static final long serialVersionUID = -5995064265821588003L;

        public XmlParseException(String message,Throwable cause) {
            super(message,cause);
        }
    }

    private static Node nodeFromW3CNode(org.w3c.dom.Node dom) {

        // Convert the attributes map
        Node result = new Node(dom.getNodeName(),textFromW3CNode(dom));
        NamedNodeMap domAttributes = dom.getAttributes();
        if (domAttributes != null) {
            for(int j=0; j < domAttributes.getLength(); j++) {
                org.w3c.dom.Node domAttribute = domAttributes.item(j);
                result.setAttribute(domAttribute.getNodeName(),domAttribute.getNodeValue());
            }
        }
        // Convert the children
        NodeList domSubnodes=dom.getChildNodes();
        for(int j=0;j<domSubnodes.getLength();j++) {
            org.w3c.dom.Node domSubnode = domSubnodes.item(j);
            // Only element children become child Nodes. Text and CDATA are gathered by
            // textFromW3CNode, and comments and processing instructions are dropped.
            if (domSubnode.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE)
                result.addChild(nodeFromW3CNode(domSubnode));
        }

        return result;
    }

    private static String textFromW3CNode(org.w3c.dom.Node dom) {
        // Concatenates the values of the text and CDATA children
        NodeList domChildren = dom.getChildNodes();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < domChildren.getLength(); i++) {
            org.w3c.dom.Node child = domChildren.item(i);
            // Takes only direct text and CDATA children, so <a>x<b>y</b>z</a> gives a the text xz
            // and b the text y. Whitespace between child elements stays in the parent's text.
            if (child.getNodeType() == org.w3c.dom.Node.TEXT_NODE ||
                    child.getNodeType() == org.w3c.dom.Node.CDATA_SECTION_NODE) {
                buffer.append(child.getNodeValue());
            }
        }
        return buffer.toString();
    }
}
