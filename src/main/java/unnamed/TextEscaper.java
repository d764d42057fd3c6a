package unnamed;

/** Makes text safe to put in the XML of a printed document */
public final class TextEscaper {
    public static String escape(String s) {
        // "&" goes first so the entities added after it are not escaped again.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
