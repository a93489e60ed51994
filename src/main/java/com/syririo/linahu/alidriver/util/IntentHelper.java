/*
 * Passes objects between activities as JSON. putExtra stores each object's JSON under its class
 * name, and start or startForResult sends the whole map as one string extra. A helper built with
 * the started activity reads that extra back on its first getExtra and decodes by class.
 */
package com.syririo.linahu.alidriver.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.util.ArrayMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;

import java.util.List;
import java.util.Map;

/**
 * 描述：用户页面参数传递
 */
public class IntentHelper {
    /**
     * Maps a class name, or a class name plus _list, to JSON text; the same map is sent out and,
     * after a restore, read from.
     */
    private Map<String, String> extras = new ArrayMap<>();
    private Context context;
    private Class<? extends Activity> targetClass;
    private Intent intent;

    private IntentHelper(Context context) {
        this.context = context;
    }

    public static IntentHelper newBuilder(Context context) {
        return new IntentHelper(context);
    }

    public IntentHelper setTargetActivity(Class<? extends Activity> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    private void restoreExtrasFromIntent() {
        // The intent is taken from the context only when the context is an Activity; otherwise
        // nothing can be restored.
        if (intent == null && context instanceof Activity) {
            intent = ((Activity) context).getIntent();
        }
        if (intent != null) {
            String parametersJson = intent.getStringExtra("IntentHelpKey");
            if (parametersJson != null) {
                try {
                    JsonObject parameters = GsonHelper.parseObject(parametersJson);
                    for (Map.Entry<String, JsonElement> stringJsonElementEntry : parameters.entrySet()) {
                        // getAsString works because start wrote a map of strings. A failure stops
                        // the loop but keeps the entries already copied.
                        extras.put(stringJsonElementEntry.getKey(), stringJsonElementEntry.getValue().getAsString());
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public IntentHelper putExtra(Object object) {
        if (object != null) {
            if (object instanceof List) {
                return putListExtra((List) object);
            } else {
                // Keyed by runtime class, so a second object of the same class replaces the first,
                // and getExtra must ask for that exact class.
                extras.put(object.getClass().getName(), GsonHelper.toJson(object));
            }
        }
        return this;
    }

    public <T> T getExtra(Class<T> clazz) {
        // Restoring happens only when the map is empty, so a helper that already holds its own
        // extras never reads the incoming intent.
        if (extras.isEmpty()) {
            restoreExtrasFromIntent();
        }
        if (!extras.isEmpty() && extras.containsKey(clazz.getName())) {
            return GsonHelper.fromJson(extras.get(clazz.getName()), clazz);
        }
        return null;
    }

    private IntentHelper putListExtra(List list) {
        if (list != null && list.size() > 0) {
            // Empty lists are dropped, and the key comes from the first element's class.
            extras.put(list.get(0).getClass().getName() + "_list", GsonHelper.toJson(list));
        }
        return this;
    }

    /**
     * Needs an Activity context, because the transition override casts it; does nothing when no
     * target is set.
     */
    public void start() {
        if (targetClass != null) {
            Intent intent = new Intent(context, targetClass);
            intent.putExtra("IntentHelpKey", GsonHelper.toJson(extras));
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.amin_no, R.anim.amin_no);
        }
    }

    public void startForResult(int requestCode) {
        if (targetClass != null && context instanceof Activity) {
            Intent intent = new Intent(context, targetClass);
            intent.putExtra("IntentHelpKey", GsonHelper.toJson(extras));
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }
}
