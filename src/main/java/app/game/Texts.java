package app.game;

/** The texts that the screens show; each is null until something sets it. */
public class Texts {

    public static String about;
    public static String billionSuffix;
    public static String defaultMessage;
    public static String emptyMessage;
    public static String enableLabel;
    public static String firstLine;
    public static String nextTitle;
    public static String account;
    public static String back;
    public static String banner;
    public static String cancel;
    public static String cancelText;
    public static String caption;
    public static String confirm;
    public static String confirmText;
    public static String connecting;
    public static String debugTag;
    public static String defaultName;
    public static String defaultText;
    public static String defaultTitle;
    public static String description;
    public static String details;
    public static String emptyText;
    public static String error;
    public static String errorText;
    public static String exit;
    public static String exitText;
    public static String failureText;
    public static String footer;
    public static String formatString;
    public static String friends;
    public static String goodbye;
    public static String header;
    public static String heading;
    public static String help;
    public static String helpText;
    public static String hint;
    public static String instructions;
    public static String items;
    public static String keyString;
    public static String label;
    public static String labelPrefix;
    public static String load;
    public static String loading;
    public static String loadingText;
    public static String loginText;
    public static String logout;
    public static String logoutText;
    public static String mail;
    public static String menu;
    public static String menuText;
    public static String message;
    public static String nameString;
    public static String no;
    public static String notice;
    public static String ok;
    public static String options;
    public static String packageName;
    public static String password;
    public static String pathString;
    public static String pauseText;
    public static String prefix;
    public static String prompt;
    public static String quests;
    public static String rankText;
    public static String ranking;
    public static String resumeText;
    public static String retry;
    public static String retryText;
    public static String rowsName;
    public static String save;
    public static String separator;
    public static String server;
    public static String settings;
    public static String shop;
    public static String shopText;
    public static String skills;
    public static String start;
    public static String startText;
    public static String status;
    public static String subtitle;
    public static String successText;
    public static String suffix;
    public static String summary;
    public static String title;
    public static String tooltip;
    public static String unitText;
    public static String version;
    public static String versionText;
    public static String waitingText;
    public static String warning;
    public static String welcome;
    public static String yes;
    public static String[] tips;
    public static String[] lines;

    /** Sets each static text (or list of texts) of the holders that is still null from the string (or array) resource of its name. */
    public static void load(android.content.Context context, Class<?>... holders) {
        android.content.res.Resources resources = context.getResources();
        for (Class<?> holder : holders) {
            for (java.lang.reflect.Field field : holder.getDeclaredFields()) {
                int id = resources.getIdentifier(field.getName(), "string", context.getPackageName());
                int array = resources.getIdentifier(field.getName(), "array", context.getPackageName());
                try {
                    if (!java.lang.reflect.Modifier.isStatic(field.getModifiers()) || field.get(null) != null) continue;
                    if (id != 0 && field.getType() == String.class) field.set(null, resources.getString(id));
                    if (array != 0 && field.getType() == String[].class) field.set(null, resources.getStringArray(array));
                    if (array != 0 && field.getType() == String[][].class) {
                        // an array of arrays: each item names the array of one row
                        android.content.res.TypedArray rows = resources.obtainTypedArray(array);
                        String[][] table = new String[rows.length()][];
                        for (int i = 0; i < table.length; i++) table[i] = resources.getStringArray(rows.getResourceId(i, 0));
                        rows.recycle();
                        field.set(null, table);
                    }
                } catch (IllegalAccessException e) {
                    // not a public text
                }
            }
        }
    }

    /** Returns the text held under the field named key, or the key itself when there is none. */
    public static String resolve(String key) {
        try {
            Object v = Texts.class.getField(key).get(null);
            if (v instanceof String) return (String) v;
        } catch (ReflectiveOperationException | RuntimeException e) {
            // not one of the named texts
        }
        return key;
    }
}
