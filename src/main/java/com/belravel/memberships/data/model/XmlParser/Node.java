/*
 * Holds one element of an XML tree in memory: its name, its own text, its attributes by name, and
 * its child elements grouped by name. NodeFactory builds these trees through addChild and
 * setAttribute. Readers then walk them with the name-based getters, which return an empty Node, an
 * empty list or an empty string instead of null when nothing matches, so lookups can be chained
 * like getChildWithName("a").getTextForChild("b"). The typed getters parse that text and fall back
 * to a default the caller supplies. toNetworkString writes the tree back out as escaped XML text.
 */
package com.belravel.memberships.data.model.XmlParser;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Contains information about an XML node
 *
 */
public class Node implements Serializable {
    public String name;
    public String text;
    /**
     * Maps each child name to the children with that name, in the order they were added. Siblings
     * with different names sit in separate lists, so their order relative to each other is not
     * recorded.
     */
    private Map<String,ArrayList<Node>> children;
    private Map<String,String> attributes;

    public Node(String name,String text) {
        this.name = name;
        this.text = text;
        children = new HashMap<String,ArrayList<Node>>();
        attributes = new HashMap<String,String>();
    }

    public Node(String name) {
        this(name,"");
    }

    public Node() {
        this("");
    }

    /**
     * Gets the child of this node with the given name
     * @param name The name of the child to get
     * @return If there are 1 or more children of this node with the given name, the first one,
     *  otherwise an empty node
     */
    public Node getChildWithName(String name) {
        // A missing name gives a fresh Node from the no-argument constructor, with empty name and
        // text, not a stored one. Anything set on it is therefore not attached to this tree.
        ArrayList<Node> resultArray = children.get(name);
        if(resultArray == null || resultArray.size() == 0)
            return new Node();
        else
            return resultArray.get(0);
    }

    /**
     * Gets the children of this node with the given name
     * @param name The name of the children to get
     * @return The children of this node with the given name, or an empty ArrayList if none exist
     */
    public ArrayList<Node> getChildrenWithName(String name) {
        // Returns the stored list itself when the name exists, so adding to or clearing it changes
        // this node. addChild relies on this to append.
        if(children.containsKey(name))
            return children.get(name);
        else
            return new ArrayList<Node>();
    }

    /**
     * Gets the number of children of this node with the given name
     * @param name The name of the children
     * @return the number of children of this node with the given name
     */
    public int countChildrenWithName(String name) {
        return getChildrenWithName(name).size();
    }

    /**
     * Checks if this node has a child with the given name
     * @param name The name of the children
     * @return if this node has a child with the given name
     */
    public boolean hasChildWithName(String name) {
        return countChildrenWithName(name) > 0;
    }

    /**
     * Gets the text of the first child with the given name, or an empty string if there is none
     */
    public String getTextForChild(String name) {
        return getChildWithName(name).text;
    }

    /**
     * Gets the attribute with the given name, or an empty string if the attribute doesn't exist
     */
    public String getAttributeWithName(String name) {
        if(attributes.containsKey(name))
            return attributes.get(name);
        else
            return "";
    }

    /**
     * Checks if this node has an attribute with the given name
     */
    public boolean hasAttributeWithName(String name) {
        return attributes.containsKey(name);
    }


    /**
     * Adds a child to this node. The child may have an arbitrary name, but attributes must be
     * added to the child directly, using setAttribute
     */
    public void addChild(Node child) {
        // Creates the list when the first child with a given name arrives, so the following call
        // returns that same stored list. Duplicates are kept: adding the same Node twice lists it
        // twice.
        if(!children.containsKey(child.name))
            children.put(child.name,new ArrayList<Node>());
        getChildrenWithName(child.name).add(child);
    }

    /**
     * Sets an attribute for this node
     */
    public void setAttribute(String child,String attribute) {
        attributes.put(child,attribute);
    }

    /**
     * Gets the text at the child with the given name, interpreted as an integer
     */
    public int getIntChildWithName(String name,int ifNotFound) {
        int result;

        try {
            // Integer.valueOf throws NumberFormatException for a missing child, whose text is
            // empty, and for text such as " 12" or "12.5"; all of these return ifNotFound. Text
            // such as "12" or "-3" parses normally.
            result = Integer.valueOf(getTextForChild(name));
        } catch (NumberFormatException e) {
            Log.v("Node","Unable to parse (" + getTextForChild(name) + ") as integer");
            result = ifNotFound;
        }

        return result;
    }

    /**
     * Gets the text at the attribute with the given name, interpreted as an integer
     */
    public int getIntAttributeWithName(String name,int ifNotFound) {
        int result;

        try {
            result = Integer.valueOf(getAttributeWithName(name));
        } catch (NumberFormatException e) {
            Log.v("Node","Unable to parse (" + getAttributeWithName(name) + ") as integer");
            result = ifNotFound;
        }

        return result;
    }

    /**
     * Gets the text in the child with the given name, interpreted as a long
     */
    public long getLongChildWithName(String name,long ifNotFound) {
        String child = getTextForChild(name);
        long result;

        try {
            // Reads the text once and logs at error level with the exception, whereas the int and
            // float getters log at verbose level.
            result = Long.valueOf(child);
        } catch (NumberFormatException e) {
            Log.e("Node","Unable to parse (" + child + ") as long", e);
            result = ifNotFound;
        }

        return result;
    }

    /**
     * Gets the text at the child with the given name, interpreted as a float
     */
    public float getFloatChildWithName(String name,float ifNotFound) {
        float result;

        try {
            getTextForChild(name);
            result = Float.valueOf(getTextForChild(name));
        } catch (NumberFormatException e) {
            Log.v("Node","Unable to parse (" + getTextForChild(name) + ") as float");
            result = ifNotFound;
        }

        return result;
    }

    /**
     * Gets the text at the child with the given name, interpreted as a boolean
     */

    public boolean getBooleanChildWithName(String name) {
        // Matches "true" without regard to case, so "True" and "TRUE" give true, while "1", "yes"
        // or a missing child give false.
        return getTextForChild(name).toLowerCase().equals("true");
    }

    /**
     * Gets the text at the attribute with the given name, interpreted as a boolean
     */
    public boolean getBooleanAttributeWithName(String name) {
        return getAttributeWithName(name).toLowerCase().equals("true");
    }

    /**
     * Gets the text at the given attribute, interpreted as a float
     */
    public float getFloatAttributeWithName(String name,float ifNotFound) {
        float result;
        try {
            result = Float.valueOf(getAttributeWithName(name));
        } catch (NumberFormatException e) {
            Log.e("Node","Unable to parse attribute (" + name + ") of node (" + this.name + ") as float", e);
            result = ifNotFound;
        }
        return result;
    }

    /**
     * Gets the text at the given attribute, interpreted as a float, substituting 0 if it
     * could not be parsed
     */
    public float getFloatAttributeWithName(String name) {
        return getFloatAttributeWithName(name, 0);
    }

    /**
     * Gets the comma separated text of this node
     */
    public ArrayList<String> getCSVText() {
        // StringTokenizer drops empty fields and does not trim: "a,,b" gives [a, b], "a, b" gives
        // [a, " b"], and empty text gives an empty list.
        StringTokenizer st = new StringTokenizer(text, ",");
        ArrayList<String> result = new ArrayList<String>();
        while (st.hasMoreTokens()) {
            String item = st.nextToken();
            result.add(item);
        }

        return result;
    }

    /**
     * Gets the comma separated text of the node with the given name
     */
    public ArrayList<String> getCSVTextForChild(String name) {
        return getChildWithName(name).getCSVText();
    }

    /**
     * Checks if this node has children
     *
     * @return boolean indicating the presence of children
     */
    public boolean hasChildren() {
        // Scans every list instead of testing the map's size, because a name can map to a list
        // that a caller emptied through getChildrenWithName.
        for(String s : children.keySet()) {
            ArrayList<Node> c = children.get(s);
            if(c != null && c.size() > 0)
                return true;
        }
        return false;
    }

    /**
     * Gets all the children of this node
     * @return All child nodes
     */
    public ArrayList<Node> getAllChildren() {
        ArrayList<Node> result = new ArrayList<Node>();
        // Concatenates the per-name lists in HashMap key order. Children with the same name keep
        // their order, but the groups may come out in any order: children b, c, b may be returned
        // as b, b, c or as c, b, b.
        for(String s : children.keySet()) {
            ArrayList<Node> c = children.get(s);
            if(c != null && c.size() > 0)
                result.addAll(c);
        }
        return result;
    }

    /**
     * Checks if this node has attributes
     * @return if this node has attributes
     */
    public boolean hasAttributes() {
        return !attributes.isEmpty();
    }

    /**
     * Checks if this node has text
     */
    public boolean hasText() {
        return text != null && text.length() > 0;
    }

    /**
     * Gets the network string representation of this node
     *
     * @return The network string representation of this node
     */
    public String toNetworkString() {
        // Writes only the element tree, with no XML declaration in front; the StringBuffer
        // collects the whole output before it is returned.
        StringBuffer b = new StringBuffer();
        printNetworkString(this, b);
        return b.toString();
    }

    /**
     * Appends a node as XML to the buffer
     */
    private static void printNetworkString(Node n, StringBuffer b) {
        //start the tag
        b.append('<');
        //append the node name
        b.append(n.name);

        //append the attributes
        if(n.hasAttributes()) {
            // Attributes come out in HashMap iteration order, which need not match the order in
            // which they were set or parsed.
            for(String k : n.attributes.keySet()) {
                b.append(' ');
                b.append(k);
                b.append("=\"");
                b.append(escapeXml(n.attributes.get(k)));
                b.append('"');
            }
        }

        //if we have children or text, print enclosing tag, otherwise just close the tag
        if(n.hasChildren() || n.hasText()) {
            //enclose the tag
            b.append('>');
            //print the text
            if(n.hasText())
                b.append(escapeXml(n.text));
            //print children
            for(Node c : n.getAllChildren()) {
                // The node's text was written above, before any child. Parsed mixed content such
                // as <a>x<b/>z</a> therefore comes back as <a>xz<b/></a>.
                printNetworkString(c, b);
            }
            //print closing tag
            b.append("</");
            b.append(n.name);
            b.append('>');
        }
        else
            b.append("/>");
    }

    /**
     * Escapes the XML special characters of a value
     */
    private static String escapeXml(String s) {
        if(s == null)
            return null;
        // Replaces & first so that the & of entities added by the later replacements is not
        // escaped again; with & handled last, "<" would end up as &amp;lt;. Apostrophes are left
        // unchanged, since printNetworkString always wraps attribute values in double quotes.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

}
