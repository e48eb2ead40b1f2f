// Stand-in for Minecraft's MutableComponent: a translatable key with arguments; getString fills %s / %1$s from the English texts.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.google.gson.JsonElement;
import net.minecraft.ChatFormatting;
import net.minecraft.server.packs.resources.ResourceManager;

public class MutableComponent implements Component {
    private static Map<String, String> lang;
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
    private final String key;
    private final Object[] args;
    private ChatFormatting style;

    MutableComponent(String key, Object[] args) { this.key = key; this.args = args; }

    public MutableComponent m_130940_(ChatFormatting f) { style = f; return this; }

    private static synchronized Map<String, String> lang() {
        if (lang == null) {
            lang = new HashMap<>();
            ResourceManager.list("assets", "lang").forEach((id, json) -> {
                if (id.m_135815_().equals("en_us"))
                    for (Map.Entry<String, JsonElement> e : json.entrySet()) lang.put(e.getKey(), e.getValue().getAsString());
            });
        }
        return lang;
    }

    @Override
    public String getString() {
        Matcher m = ARG.matcher(lang().getOrDefault(key, key));
        StringBuilder sb = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String rep = "%";
            if (m.group(2).equals("s")) {
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                // An index past the arguments becomes empty text here, whereas Minecraft shows the
                // translated pattern unformatted; specifiers other than %s and %% stay as literal
                // text.
                Object a = i < args.length ? args[i] : "";
                rep = a instanceof Component c ? c.getString() : String.valueOf(a);
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        return m.appendTail(sb).toString();
    }

    @Override
    public String toString() { return getString(); }
}
