/* Stand-in for denisidoro krouter (com.github.denisidoro.krouter), written from this app's callers. */
package com.github.denisidoro.krouter;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps URLs to activity classes. A URL matches a route when, without its query, it equals the
 * route key; its query parameters become string extras of the Intent.
 */
public class Krouter {
    private final Context context;
    private final Map<String, ?> routes;

    private Krouter(Context context, Map<String, ?> routes) {
        this.context = context;
        this.routes = routes != null ? routes : new HashMap<String, Object>();
    }

    public static Krouter from(Context context, Map<String, ?> routes) {
        return new Krouter(context, routes);
    }

    /** The router for this URL, or null when no route matches it. */
    public Router getRouter(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String key = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        Object target = routes.get(key);
        if (!(target instanceof Class)) {
            return null;
        }
        Map<String, String> extras = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                extras.put(name, uri.getQueryParameter(name));
            }
        }
        return new Router(context, (Class<?>) target, extras);
    }
}
