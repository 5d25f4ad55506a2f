/*
 * Looks up a raw resource by name in the app's package, parses it once with the node factory and
 * caches the node under that name. The cache is a plain map, guarded because the method is
 * synchronized.
 */
package com.belravel.common.android.util.config;

import android.content.Context;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.memberships.data.model.XmlParser.NodeFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's named XML configs (res/raw/&lt;name&gt;.xml), parsed once; an empty node when there is none.
 */
public class ConfigLoader {
    private static final Map<String, Node> CONFIGS = new HashMap<>();

    public static synchronized Node retrieveConfig(String name) {
        Node config = CONFIGS.get(name);
        if (config == null) {
            Context context = BaseApplication.getInstance();
            int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
            config = id == 0 ? null : NodeFactory.nodeFromRawXmlResource(context, id);
            // A missing resource or a null parse result yields a fresh empty node that is not
            // cached, so every later call looks the resource up again.
            if (config == null) return new Node();
            CONFIGS.put(name, config);
        }
        return config;
    }
}
