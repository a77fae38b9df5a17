/*
 * Writes one Java binding class for each layout file in the layout directory. Each file is parsed
 * as XML, and its root element and every descendant are searched for an android:id. Each id
 * becomes a public field, typed by the element's tag, and a findViewById line in the generated
 * constructor. The generated inflate methods always inflate unattached and then add the root to
 * the parent when asked.
 */
import java.io.File;
import java.nio.file.Files;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Generates com.example.caocao_business.databinding.*Binding from the layouts, as Android's view
 * binding does: inflate(LayoutInflater[, ViewGroup, boolean]), getRoot() and one field per view with an android:id.
 * Usage: java build/ViewBinding.java <layout dir> <output source root>
 */
public class ViewBinding {
    public static void main(String[] args) throws Exception {
        File out = new File(args[1], "com/example/caocao_business/databinding");
        out.mkdirs();
        for (File layout : new File(args[0]).listFiles()) {
            // Every ".xml" in the name is removed, so "item_get_order.xml" gives "item_get_order",
            // which serves both as R.layout.item_get_order and as the class name
            // ItemGetOrderBinding.
            String name = layout.getName().replace(".xml", "");
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(layout).getDocumentElement();
            String cls = camel(name, true) + "Binding";
            StringBuilder fields = new StringBuilder(), binds = new StringBuilder();
            NodeList all = root.getElementsByTagName("*");
            // getElementsByTagName("*") returns only descendants, so the loop starts at -1 to
            // check the root element itself first.
            for (int i = -1; i < all.getLength(); i++) {
                Element e = i < 0 ? root : (Element) all.item(i);
                // Strips a leading "@+id/" or "@id/", so "@+id/tv_title" becomes "tv_title", which
                // gives the field tvTitle. An element with no android:id yields "" and is skipped.
                String id = e.getAttribute("android:id").replaceFirst("^@\\+?id/", "");
                if (id.isEmpty()) continue;
                fields.append("    public final ").append(type(e)).append(' ').append(camel(id, false)).append(";\n");
                binds.append("        ").append(camel(id, false)).append(" = root.findViewById(R.id.").append(id).append(");\n");
            }
            String src = "package com.example.caocao_business.databinding;\n\n"
                    + "import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n"
                    + "import com.example.caocao_business.R;\n\n"
                    + "public final class " + cls + " {\n    private final " + type(root) + " rootView;\n" + fields
                    + "\n    private " + cls + "(View root) {\n        rootView = (" + type(root) + ") root;\n" + binds + "    }\n\n"
                    + "    public " + type(root) + " getRoot() {\n        return rootView;\n    }\n\n"
                    + "    public static " + cls + " inflate(LayoutInflater inflater) {\n"
                    + "        return inflate(inflater, null, false);\n    }\n\n"
                    + "    public static " + cls + " inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {\n"
                    + "        View root = inflater.inflate(R.layout." + name + ", parent, false);\n"
                    + "        if (attachToParent) {\n            parent.addView(root);\n        }\n"
                    + "        return new " + cls + "(root);\n    }\n}\n";
            Files.writeString(new File(out, cls + ".java").toPath(), src);
        }
    }

    /**
     * A tag containing a dot is taken as fully qualified and returned unchanged. View, ViewStub
     * and SurfaceView get android.view. Any other tag gets android.widget, so "TextView" becomes
     * android.widget.TextView.
     */
    static String type(Element e) {
        String tag = e.getTagName();
        if (tag.contains(".")) return tag;
        if (tag.equals("View") || tag.equals("ViewStub") || tag.equals("SurfaceView")) return "android.view." + tag;
        return "android.widget." + tag;
    }

    /**
     * Splits on "_" and drops empty parts, then capitalises each part except the first when upper
     * is false. So camel("tv_title", false) gives "tvTitle", camel("a__b", false) gives "aB" and
     * camel("item_get_order", true) gives "ItemGetOrder".
     */
    static String camel(String s, boolean upper) {
        StringBuilder b = new StringBuilder();
        for (String part : s.split("_")) {
            if (part.isEmpty()) continue;
            b.append(b.length() == 0 && !upper ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return b.toString();
    }
}
