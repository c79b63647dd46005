/* Stand-in for denisidoro krouter (com.github.denisidoro.krouter), written from this app's callers. */
package com.github.denisidoro.krouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/** Starts the activity a URL was routed to. */
public class Router {
    private final Context context;
    private final Class<?> target;
    private final Map<String, String> extras;

    Router(Context context, Class<?> target, Map<String, String> extras) {
        this.context = context;
        this.target = target;
        this.extras = extras;
    }

    public void start() {
        Intent intent = new Intent(context, target);
        for (Map.Entry<String, String> extra : extras.entrySet()) {
            intent.putExtra(extra.getKey(), extra.getValue());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
