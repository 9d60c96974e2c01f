/*
 * Loads Project_Alchemy settings at startup: a Forge Configuration for main.cfg, plus four
 * plain-text lists under a PA folder for plugins, wrenchable tile entity classes, item element
 * overrides and bottleable entities. load must run first. It fixes the file fields, creates any
 * missing text file, and rewrites any list whose '#Version: ' header differs from the matching
 * version constant. It then reads the option categories into the public static fields and saves
 * main.cfg. getElements, getEntities and getWrenchables re-read their files on each call and
 * depend on the file fields that load set.
 */
package pa.main;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.tileentity.TileEntityBeacon;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.tileentity.TileEntityDispenser;
import net.minecraft.tileentity.TileEntityDropper;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.tileentity.TileEntityNote;
import net.minecraftforge.common.config.Configuration;

import pa.alchemy.PeriodicTable;
import pa.data.PluginRegistry;
import pa.tile.TileStorage;
import pa.util.debug.DebugUtils;

public class Config {

    /**
     * Each of these four constants is compared with the text after '#Version: ' in its list file
     * during load. Changing one makes the next load overwrite that file with its defaults,
     * discarding any entries a user added.
     */
    public static String PLUGIN_VERSION = "0.0.6";
    public static String WRENCHABLES_VERSION = "0.0.1";
    public static String ELEMENTS_VERSION = "0.0.1";
    public static String ENTITY_VERSION = "0.0.2";
    /**
     * Forge configuration backing main.cfg; it stays null until load runs, and each loadX method
     * reads through it.
     */
    public static Configuration config;
    /**
     * Paths of the four text lists, set by load; the getters and generators called before load
     * have a null file and end up in their catch blocks.
     */
    public static File pluginFile;
    public static File wrenchFile;
    public static File elementFile;
    public static File entityFile;

    /**
     * The initial true lasts only until loadClient replaces it with the 'Debug Mode' setting,
     * whose default is false.
     */
    public static boolean debugMode = true;
    public static boolean superStorage = true;
    public static boolean renderBottles;
    /**
     * packCheckTime has no key in main.cfg; loadStorage sets it to 5.
     */
    public static int packSize, packCheckTime;

    public static int machineRenderID, storageRenderID, furnaceRenderID;
    public static boolean whitelistWrench, wrenchAll, logWrenching, wrenchSimulated;
    public static int furnaceExpLevel = 2;
    public static boolean freezeQuartz = true;
    public static boolean bombGriefing, superBombsEnabled, superSuperBombs, bombsDamagePlayers, bombArrows, bombArrowGriefing;
    public static int superBombStrength, bombStrength, bombOre, bombFuseTime;
    public static boolean stopEnabled, hasteEnabled;
    public static boolean toolVellum, armorVellum, bootVellum, helmVellum, bowVellum, swordVellum, rodVellum;
    public static boolean theForceAwakens;
    public static float forceAwakenChance;
    public static int spongeRange, spongeAbsorb, waterTimeout;
    public static float diamondAmount;
    public static int tipOffsetX, tipOffsetY;
    public static boolean hideTooltip;
    public static boolean forceSmeltDrops;
    public static boolean entityWhitelist;

    /**
     * Must run before the other members are used. It resolves the paths, makes sure each text list
     * exists and carries the current version, then loads main.cfg, reads each category into the
     * static fields and saves the file so new keys and category comments are written back.
     */
    public static void load(File dir) {
        try {
            // Paths hang off the absolute form of dir. File(parent, child) treats the leading '/'
            // of the child as a separator under the parent, so the result is dir/PA/main.cfg and
            // likewise for the lists.
            if (dir != null) {
                config = new Configuration(new File(dir.getAbsolutePath(), "/PA/main.cfg"));
                pluginFile = new File(dir.getAbsolutePath(), "/PA/plugins.txt");
                wrenchFile = new File(dir.getAbsolutePath(), "/PA/wrenchables.txt");
                elementFile = new File(dir.getAbsolutePath(), "/PA/elements.txt");
                entityFile = new File(dir.getAbsolutePath(), "/PA/entities.txt");
            } else {
                System.out.println("Project_Alchemy config file was unable to generate properly.  A fail-safe directory has been located.");
                config = new Configuration(new File("./", "config/PA/main.cfg"));
                pluginFile = new File("./", "/PA/plugins.txt");
                wrenchFile = new File("./", "/PA/wrenchables.txt");
                elementFile = new File("./", "/PA/elements.txt");
                entityFile = new File("./", "/PA/entities.txt");
            }
        } catch (Exception e) {
            System.out.println("Config file not created correctly.");
        }

        // Each list is handled in its own try block, so a failure with one file is logged and the
        // remaining lists and main.cfg still load.
        try {
            // A freshly created file is empty and has no version line, so getPluginVersion falls
            // back to '0.0.0'. That differs from PLUGIN_VERSION, so the defaults are written right
            // after creation.
            if (!pluginFile.exists()) {
                pluginFile.createNewFile();
            }
            if (!getPluginVersion().equals(PLUGIN_VERSION)) {
                generateDefaultPluginFile();
            }

        } catch (Exception e) {
            DebugUtils.printError(e);
        }
        try {
            // The exists test comes first, so a missing file is created and filled without calling
            // getWrenchablesVersion, which would print a stack trace for it. An existing file is
            // regenerated only when the version on its second line differs.
            if (!wrenchFile.exists() || !getWrenchablesVersion().equals(WRENCHABLES_VERSION)) {
                if (!wrenchFile.exists()) {
                    wrenchFile.createNewFile();
                }
                generateDefaultWrenchFile();
            }

        } catch (Exception e) {
            DebugUtils.printError(e);
        }
        try {
            if (!elementFile.exists()) {
                elementFile.createNewFile();
            }
            // The elements file keeps its version on the first line, unlike the other lists; an
            // empty or older file is replaced by the commented template.
            if (!getElementsVersion().equals(ELEMENTS_VERSION)) {
                generateDefaultElementFile();
            }

        } catch (Exception e) {
            DebugUtils.printError(e);
        }
        try {
            if (!entityFile.exists()) {
                entityFile.createNewFile();
            }
            // Same create-then-compare pattern, with the entity version on the second line. For a
            // fresh empty file, getEntityVersion logs the failed read before returning '0.0.0'.
            if (!getEntityVersion().equals(ENTITY_VERSION)) {
                generateDefaultEntityFile();
            }

        } catch (Exception e) {
            DebugUtils.printError(e);
        }

        // Reads main.cfg into memory before the loadX calls, because each get on config returns
        // the stored value and adds a missing key with its default.
        config.load();

        Config.loadClient();
        Config.loadMisc();

        Config.loadStorage();
        Config.loadVellum();
        Config.loadFlask();
        Config.loadBombs();
        Config.loadWatch();
        Config.loadWrenchables();

        // Writes main.cfg so that keys and category comments added by the loadX calls appear in
        // the file. Values clamped in code, such as bomb strength, change only the static fields;
        // the file keeps whatever value was typed.
        config.save();
    }

    /**
     * Reads the client category. Each setting here defaults to off or zero, so a fresh main.cfg
     * gives no debug output, no flask rendering and unshifted tooltips.
     */
    protected static void loadClient() {
        String category = "client";
        config.addCustomCategoryComment(category, "Client-Side options.");
        debugMode = config.get(category, "Debug Mode", false, "Enables debug output.").getBoolean(false);
        renderBottles = config.get(category, "Render Flasks", false, "Renders Bottled Entities in your inventory, which at the moment have some nasty side-effects.").getBoolean(false);
        // This getInt overload takes the key name first and the category second, the reverse of
        // get. Its three numbers are the default, minimum and maximum, here 0 within -1000 to
        // 1000.
        tipOffsetX = config.getInt("Tooltip Offset X", "client", 0, -1000, 1000, "Offset the x-coordinate of element tooltip starting locations.");
        tipOffsetY = config.getInt("Tooltip Offset Y", "client", 0, -1000, 1000, "Offset the y-coordinate of element tooltip starting locations.");
        hideTooltip = config.getBoolean("Hide Tooltips", "client", false, "Hide element tooltips in all guis but the Atelier.  (Shift will no longer show them anywhere.)");
    }

    /**
     * Reads the wrench category; the whitelist itself is read separately by getWrenchables from
     * the file that load prepared.
     */
    private static void loadWrenchables() {
        config.addCustomCategoryComment("wrench", "Force Wrench functionality.");
        whitelistWrench = config.get("wrench", "Enable Whitelist", true, "Force Wrenches can only wrench things on the whitelist.  (wrenchables.txt)").getBoolean(true);
        wrenchAll = config.get("wrench", "Sierpinski's Wrench", true, "Allow Force Wrenching of TileEntities with blacklisted items.").getBoolean(true);
        logWrenching = config.get("wrench", "Log Wrenching", false).getBoolean(false);
        wrenchSimulated = config.get("wrench", "Simulated Players", false, "Allow Force Wrenching of TileEntities and TileBox placement by simulated players.").getBoolean(false);
    }

    /**
     * Reads the misc category through the bounded getters, where the default, minimum and maximum
     * sit beside the key. For example, Sponge Range defaults to 4 within 2 to 8, and the awaken
     * chance defaults to 0.25 within 0 to 1.
     */
    protected static void loadMisc() {
        config.addCustomCategoryComment("misc", "Miscellaneous options.");
        theForceAwakens = config.get("misc", "The Force Awakens", true, "Jedi.  Zombies.").getBoolean(true);
        forceAwakenChance = config.getFloat("Chance to Awaken Force", "misc", 0.25f, 0.00F, 1.00F, "Chance that zombies will have Force Swords when enabled.");
        spongeRange = config.getInt("Sponge Range", "misc", 4, 2, 8, "Range in each direction that sponges will absorb liquids.");
        spongeAbsorb = config.getInt("Sponge Absorb", "misc", 128, 32, 1024, "Amount of liquid sponges can absorb before turning to dirt.  (Note: water=1, lava=4 for each block)");
        waterTimeout = config.getInt("Watering Can Timeout", "misc", 5, 0, 60, "Amount of time in seconds that a block must wait before being watered again.");
        diamondAmount = config.getFloat("Diamond Carbon Value", "misc", 100.00F, 1.00F, 1000.00F, "Amount of Carbon on a diamond.");
        forceSmeltDrops = config.getBoolean("Force Smelt", "misc", true, "Force Swords smelt drops when active.");
    }

    /**
     * Reads the storage category and forces the satchel size into the set 8, 16, 24, 32, 40.
     */
    protected static void loadStorage() {
        String category = "storage";
        config.addCustomCategoryComment(category, "Storage options.");
        packSize = config.get(category, "Pack Size", 8, "The starting size of Alchemist Satchels.  Valid options are 8, 16, 24, 32 and 40.").getInt(8);
        // Rounds down to a multiple of 8 before the clamps: 20 becomes 16, 50 becomes 48 and is
        // then capped at 40, and 3 becomes 0 and is then raised to 8. Java's remainder keeps the
        // sign, so -5 becomes 0 and then 8.
        if (packSize % 8 != 0) packSize -= (packSize%8);
        if (packSize < 8) packSize = 8;
        if (packSize > 40) packSize = 40;
        // Fixed in code rather than read from main.cfg.
        packCheckTime = 5;
    }

    /**
     * Reads the bombs category with plain get calls, which carry no range. The fuse time and both
     * strengths are clamped in code afterwards.
     */
    private static void loadBombs() {
        config.addCustomCategoryComment("bombs", "Change how DartCraft Bombs work.");
        bombGriefing = config.get("bombs", "Bomb Griefing", true, "Allow DartCraft Bombs to blow up blocks other than Secret Blocks.").getBoolean(true);
        superBombsEnabled = config.get("bombs", "Super Bombs", true, "Super Bombs can be crafted.").getBoolean(true);
        superSuperBombs = config.get("bombs", "Super Super Bombs", false, "Super Bombs will be able to destroy bedrock.").getBoolean(false);
        // Stored raw here; the 8 to 128 range named in the key's comment is applied only by the
        // clamps at the end of this method.
        superBombStrength = config.get("bombs", "Super Bomb Strength", 32, "Explosion strength of Super Bombs (8-128 Default: 32)").getInt(32);
        bombOre = config.get("bombs", "Bomb Ore", 1, "DartCraft Bombs will drop ore instead of destroying it. (0 = never, 1 = Normal bomb only, 2 = Normal and Super Bombs").getInt(1);
        bombStrength = config.get("bombs", "Bomb Strength", 4, "Explosion strength of Normal Bombs.  (1-8 Default: 4)").getInt(4);
        bombFuseTime = config.get("bombs", "Fuse Time", 100, "Time in ticks a Normal Bomb takes to explode.  (20-200 Default: 100)").getInt(100);
        bombsDamagePlayers = config.get("bombs", "Damage Players", true).getBoolean(true);
        bombArrows = config.get("bombs", "Bomb Arrows", true, "Will enable the Explosion upgrade for Force Bows, allowing them to shoot DartCraft Bombs while in 'Bomb Mode'.  (Player must have bombs, of course.)").getBoolean(true);
        bombArrowGriefing = config.get("bombs", "Bomb Arrow Griefing", true, "Bomb Arrow explosions will be able to destroy blocks like DartCraft Bombs.  (Other settings still apply.)").getBoolean(true);

        // These clamps change only the static fields. A fuse time of 10 in main.cfg runs as 20,
        // and 500 runs as 200, while the file keeps the typed number because the property is never
        // updated.
        if (bombFuseTime < 20) bombFuseTime = 20;
        if (bombFuseTime > 200) bombFuseTime = 200;
        if (bombStrength < 1) bombStrength = 1;
        if (bombStrength > 8) bombStrength = 8;
        if (superBombStrength < 8) superBombStrength = 8;
        if (superBombStrength > 128) superBombStrength = 128;
    }

    /**
     * Reads one on/off switch per vellum kind, each defaulting to true, so a fresh config enables
     * all seven.
     */
    protected static void loadVellum() {

        String category = "vellum";
        config.addCustomCategoryComment(category, "Vellum options.  Note that disabling these will simply individually remove that crafting recipe.");
        toolVellum = config.get(category, "tool vellums", true).getBoolean(true);
        armorVellum = config.get(category, "armor vellums", true).getBoolean(true);
        helmVellum = config.get(category, "helmet vellums", true).getBoolean(true);
        bootVellum = config.get(category, "boot vellums", true).getBoolean(true);
        swordVellum = config.get(category, "sword vellums", true).getBoolean(true);
        bowVellum = config.get(category, "bow vellums", true).getBoolean(true);
        rodVellum = config.get(category, "fishing vellums", true).getBoolean(true);
    }

    /**
     * Key names are matched literally: 'stop enabled' has a space and 'haste_enabled' has an
     * underscore. Renaming either makes Forge create a new key at its default and leave the old
     * entry unread.
     */
    protected static void loadWatch() {
        String category = "watch";
        config.addCustomCategoryComment(category, "Watch options.");
        stopEnabled = config.get(category, "stop enabled", true, "Allows alchemist watches to stop server time.").getBoolean(true);
        hasteEnabled = config.get(category, "haste_enabled", true, "Allows alchemist watches to speed up entities, TileEntities and blocks.").getBoolean(true);
    }

    /**
     * Reads the flask category. The related list is the one getEntities reads, whose generated
     * header describes it as the bottling whitelist.
     */
    protected static void loadFlask() {
        String category = "flask";
        config.addCustomCategoryComment(category, "Flask options.");
        entityWhitelist = config.getBoolean("Use Whitelist", category, true, "Should only whitelisted entities be able to be bottled?");
    }

    /**
     * Writes a commented template with no data lines. The '#Version: ' header must stay on the
     * first line because getElementsVersion reads only line one. FileWriter truncates the file, so
     * any overrides already in it are lost when this runs.
     */
    protected static void generateDefaultElementFile() {
        try {
            FileWriter writer = new FileWriter(elementFile);
            BufferedWriter buffer = new BufferedWriter(writer);
            buffer.write("#Version: " + ELEMENTS_VERSION + "\n\n");
            buffer.write("#Place items you want to put elements on in here.\n");
            buffer.write("#The syntax is really specific, so be careful.\n");
            buffer.write("#Obviously, # will comment out a line.\n\n");
            buffer.write("#EX:\n");
            // Shows the format getElements parses: the item key, a separator, then Name:value
            // pairs, each ended by ';'.
            buffer.write("#minecraft:apple;0|Carbon:1.0;Oxygen:0.5;\n");
            buffer.write("#Where 'Minecraft' is the modID, 'apple' is the name of the item, 0 is the meta of the item, 'Carbon' and 'Oxygen' are names of valid elements, and '1.0' or '0.5' is a valid floating-point number.\n");
            buffer.write("#These settings will overwrite most pre-defined elements.");
            buffer.write("#If you need help getting the item name, try the /give command in game and it will tell you what it is.");
            buffer.close();
            writer.close();
        } catch (Exception e) {
            DebugUtils.printError(e);
        }
    }

    /**
     * Writes the plugin list: two comment lines, the version line, then one class name per line
     * from PluginRegistry.getDefaultPlugins, with null names skipped.
     */
    protected static void generateDefaultPluginFile() {
        try {
            FileWriter writer = new FileWriter(pluginFile);
            BufferedWriter buffer = new BufferedWriter(writer);
            buffer.write("#Place the full canonical class name of a Plugin class here to have Project_Alchemy load it.\n");
            buffer.write("#Puttng a # before a line will prevent it from loading, effectively disabling the plugin.\n");
            // Must remain the third line, since getPluginVersion skips exactly two lines before
            // reading the version.
            buffer.write("#Version: " + PLUGIN_VERSION + "\n\n");
            for (String name : PluginRegistry.getDefaultPlugins()) {
                if (name != null) {
                    buffer.write(name + "\n");
                }
            }
            buffer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns '0.0.0' without logging when the file is missing, has fewer than three lines, or its
     * third line is shorter than ten characters; load treats that as outdated and regenerates.
     */
    protected static String getPluginVersion() {
        String version = "0.0.0";
        try {
            BufferedReader reader = new BufferedReader(new FileReader(pluginFile));
            for (int i = 0; i < 2; i++) {
                reader.readLine();
            }
            String line = reader.readLine();
            reader.close();
            // Ten is the length of '#Version: ', so '#Version: 0.0.6' yields '0.0.6'.
            version = line.substring(10);
        } catch (Exception e) {
        }
        return version;
    }

    /**
     * Writes the wrench whitelist: a header, the version on line two, then each default entry
     * followed by a line feed. Entries that start with '#' stay disabled, and entries that start
     * with a line feed put a blank line before their heading.
     */
    private static void generateDefaultWrenchFile() {
        try {
            FileWriter writer = new FileWriter(wrenchFile);
            BufferedWriter buffer = new BufferedWriter(writer);
            buffer.write("#Place the full canonical class name of a TileEntity here to whitelist it for Force Wrenching.\n");
            buffer.write("#Version: " + WRENCHABLES_VERSION + "\n\n");
            for (String name : getDefaultWrenchables()) {
                buffer.write(name);
                // write(int) emits a single character; 10 is the line feed that ends each entry.
                buffer.write(10);
            }
            buffer.close();
        } catch (Exception e) {
            DebugUtils.printError(e);
        }
    }

    /**
     * Same layout as the wrench file, with the entity version on line two where getEntityVersion
     * looks for it.
     */
    private static void generateDefaultEntityFile() {
        try {
            FileWriter writer = new FileWriter(entityFile);
            BufferedWriter buffer = new BufferedWriter(writer);
            buffer.write("#Place the full canonical class name of an Entity to whitelist it for bottling.\n");
            buffer.write("#Version: " + ENTITY_VERSION + "\n\n");
            for (String name : getDefaultEntities()) {
                buffer.write(name);
                buffer.write(10);
            }
            buffer.close();
            writer.close();
        } catch (Exception e) {
            DebugUtils.printError(e);
        }
    }

    /**
     * Reads line two of entities.txt and strips the ten-character '#Version: ' prefix. A missing
     * file, fewer than two lines or a short line ends in the catch, which logs through DebugUtils
     * and leaves '0.0.0'.
     */
    public static String getEntityVersion() {
        String version = "0.0.0";
        try {
            BufferedReader reader = new BufferedReader(new FileReader(entityFile));
            reader.readLine();
            String line = reader.readLine();
            reader.close();
            version = line.substring(10);
        } catch (Exception e) {
            DebugUtils.printError(e);
        }
        return version;
    }

    /**
     * Works like getEntityVersion on wrenchables.txt, except that failures print a stack trace
     * instead of going through DebugUtils.
     */
    public static String getWrenchablesVersion() {
        String version = "0.0.0";
        try {
            BufferedReader reader = new BufferedReader(new FileReader(wrenchFile));
            reader.readLine();
            String line = reader.readLine();
            reader.close();
            version = line.substring(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Reads only the first line, matching where generateDefaultElementFile puts the version, and
     * returns '0.0.0' silently on any failure.
     */
    public static String getElementsVersion() {
        String version = "0.0.0";
        try {
            BufferedReader reader = new BufferedReader(new FileReader(elementFile));
            String line = reader.readLine();
            reader.close();
            version = line.substring(10);
        } catch (Exception e) {
        }
        return version;
    }

    /**
     * Parses elements.txt into a map from item key to element name to amount. A malformed line is
     * logged and dropped by the inner catch, while a failure to open the file returns null rather
     * than an empty map. Example: 'minecraft:apple;0|Carbon:1.0;Oxygen:0.5;' maps key
     * 'minecraft:apple;0' to Carbon 1.0 and Oxygen 0.5.
     */
    public static HashMap<String, HashMap<String, Float>> getElements() {
        try {
            HashMap<String, HashMap<String, Float>> elements = new HashMap();
            BufferedReader reader = new BufferedReader(new FileReader(elementFile));
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Comment lines are skipped, and blank or one-character lines fail the length test
                // and are ignored.
                if (!line.startsWith("#") && !line.startsWith("\n") && line.length() >= 2) {
                    try {
                        DebugUtils.print(line);
                        // The item key is everything before the first char 124. The key itself may
                        // contain ':' and ';', as in the header example "minecraft:apple;0", which
                        // is why it is cut off before the element list is split. A line without
                        // that character throws here, and the inner catch logs it and drops the
                        // whole line.
                        String itemName = line.substring(0, line.indexOf(124));
                        // A line that begins with the separator gives an empty key and is skipped
                        // without an error.
                        if (itemName != null && !itemName.equals("")) {
                            HashMap<String, Float> ingredients = new HashMap();

                            // From here, line holds only the element list, for example
                            // 'Carbon:1.0;Oxygen:0.5;'.
                            line = line.substring(line.indexOf(124) + 1);
                            // The count of ';' characters fixes how many pairs are read, so a
                            // final pair without a trailing ';' is ignored:
                            // 'Carbon:1.0;Oxygen:0.5' yields only Carbon.
                            int semiCount = 0;
                            for (int i = 0; i < line.length(); i++) {
                                if (line.charAt(i) == ';') {
                                    semiCount++;
                                }
                            }
                            for (int iter = 0; iter < semiCount; iter++) {
                                // Takes the text before the first ':' of what remains. If a
                                // segment has no ':', indexOf gives -1 and substring throws, so
                                // the rest of the line is dropped, though pairs already stored for
                                // this item stay in elements.
                                String elementName = line.substring(0, line.indexOf(':'));
                                // A name for which PeriodicTable.getElement returns null is
                                // skipped without a message, and parsing moves on to the next
                                // pair.
                                if ((elementName != null) && (PeriodicTable.getElement(elementName) != null)) {
                                    float value = 0.0F;
                                    try {
                                        // The number lies between the first ':' and the first ';'
                                        // of the remaining text. An unparseable number is logged
                                        // and leaves value at 0, which the next test discards.
                                        value = Float.parseFloat(line.substring(line.indexOf(':') + 1, line.indexOf(';')));
                                    } catch (Exception e) {
                                        DebugUtils.printError(e);
                                    }
                                    // Only positive amounts are kept. Repeats within one line are
                                    // summed, so 'Carbon:1.0;Carbon:0.5;' stores Carbon 1.5.
                                    if (value > 0.0F) {
                                        float stored = 0.0F;
                                        if (ingredients.containsKey(elementName)) {
                                            stored = ingredients.get(elementName).floatValue();
                                        }
                                        stored += value;
                                        ingredients.put(elementName, stored);
                                    }
                                }
                                // The same ingredients map is put under the item key after each
                                // pair, so the key appears as soon as one pair is accepted. A
                                // later line with the same key replaces this map entirely.
                                if (ingredients.size() > 0) {
                                    elements.put(itemName, ingredients);
                                }

                                // Drops the consumed pair: after the first pass
                                // 'Carbon:1.0;Oxygen:0.5;' becomes 'Oxygen:0.5;', and after the
                                // second it is empty.
                                line = line.substring(line.indexOf(';') + 1);
                            }
                        }
                    } catch (Exception ex) {
                        DebugUtils.printError(ex);
                    }
                }
            }
            reader.close();
            return elements;
        } catch (Exception e) {
            DebugUtils.printError(e);
        }
        return null;
    }

    /**
     * Returns each line of entities.txt that does not start with '#', in file order; a blank line
     * is included as an empty string. On a read error, the entries gathered so far are returned,
     * so the result is never null.
     */
    public static ArrayList<String> getEntities() {
        ArrayList entities = new ArrayList();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(entityFile));
            String line = null;
            while ((line = reader.readLine()) != null) {
                if ((!line.startsWith("#")) && (!line.startsWith("\n"))) {
                    entities.add("" + line);
                }
            }
            reader.close();
        } catch (Exception e) {
            DebugUtils.printError(e);
        }
        return entities;
    }

    /**
     * Filters wrenchables.txt the same way as getEntities, printing a stack trace on errors. The
     * blank separator lines written by generateDefaultWrenchFile come back as empty strings.
     */
    public static ArrayList<String> getWrenchables() {
        ArrayList wrenchables = new ArrayList();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(wrenchFile));
            String line = null;
            while ((line = reader.readLine()) != null) {
                if ((!line.startsWith("#")) && (!line.startsWith("\n"))) {
                    wrenchables.add("" + line);
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wrenchables;
    }

    /**
     * Default bottling whitelist, written by generateDefaultEntityFile when entities.txt is new or
     * outdated. The first entry is a '#' heading, so getEntities skips it.
     */
    private static ArrayList<String> getDefaultEntities() {
        ArrayList defaults = new ArrayList();
        defaults.add("#Vanilla Entities.");
        defaults.add("net.minecraft.entity.passive.EntityPig");
        defaults.add("net.minecraft.entity.passive.EntityCow");
        defaults.add("net.minecraft.entity.passive.EntityChicken");
        defaults.add("net.minecraft.entity.passive.EntityHorse");
        defaults.add("net.minecraft.entity.passive.EntitySheep");
        defaults.add("net.minecraft.entity.passive.EntityWolf");
        defaults.add("net.minecraft.entity.passive.EntityBat");
        defaults.add("net.minecraft.entity.passive.EntitySquid");
        defaults.add("net.minecraft.entity.passive.EntityMooshroom");
        defaults.add("net.minecraft.entity.passive.EntityOcelot");
        defaults.add("net.minecraft.entity.passive.EntityVillager");
        defaults.add("net.minecraft.entity.monster.EntityCreeper");
        defaults.add("net.minecraft.entity.monster.EntityZombie");
        defaults.add("net.minecraft.entity.monster.EntityPigZombie");
        defaults.add("net.minecraft.entity.monster.EntityGhast");
        defaults.add("net.minecraft.entity.monster.EntitySpider");
        defaults.add("net.minecraft.entity.monster.EntityEnderman");
        defaults.add("net.minecraft.entity.monster.EntitySlime");
        defaults.add("net.minecraft.entity.monster.EntityMagmaCube");
        defaults.add("net.minecraft.entity.monster.EntityWitch");
        defaults.add("net.minecraft.entity.monster.EntitySkeleton");
        defaults.add("net.minecraft.entity.monster.EntityCaveSpider");
        defaults.add("net.minecraft.entity.monster.EntitySilverfish");
        defaults.add("net.minecraft.entity.monster.EntityBlaze");
        defaults.add("net.minecraft.entity.monster.EntitySnowman");
        defaults.add("net.minecraft.entity.monster.EntityGolem");

        return defaults;
    }

    /**
     * Default wrench whitelist. Vanilla tiles and this mod's tile use getCanonicalName on the
     * class. Other mods' classes are plain strings, which need no reference to those classes at
     * compile time. Entries beginning with a line feed and '#' become a blank line plus a section
     * heading in the file.
     */
    private static ArrayList<String> getDefaultWrenchables() {
        ArrayList defaults = new ArrayList();
        defaults.add("#Vanilla TileEntities.");
        defaults.add(TileEntityChest.class.getCanonicalName());
        defaults.add(TileEntityFurnace.class.getCanonicalName());
        defaults.add(TileEntityBeacon.class.getCanonicalName());
        defaults.add(TileEntityDispenser.class.getCanonicalName());
        defaults.add(TileEntityDropper.class.getCanonicalName());
        defaults.add(TileEntityMobSpawner.class.getCanonicalName());
        defaults.add(TileEntityNote.class.getCanonicalName());
        defaults.add("\n#DartCraft TileEntities.");
        defaults.add(TileStorage.class.getCanonicalName());
        defaults.add("\n#Iron Chests TileEntities.");
        defaults.add("cpw.mods.ironchest.TileEntityCopperChest");
        defaults.add("cpw.mods.ironchest.TileEntityCrystalChest");
        defaults.add("cpw.mods.ironchest.TileEntityDiamondChest");
        defaults.add("cpw.mods.ironchest.TileEntityGoldChest");
        defaults.add("cpw.mods.ironchest.TileEntityIronChest");
        defaults.add("cpw.mods.ironchest.TileEntityObsidianChest");
        defaults.add("cpw.mods.ironchest.TileEntitySilverChest");
        defaults.add("\n#BuildCraft TileEntities.");
        defaults.add("buildcraft.energy.TileEngineIron");
        defaults.add("buildcraft.energy.TileEngineStone");
        defaults.add("buildcraft.energy.TileEngineWood");
        defaults.add("buildcraft.factory.TileHopper");
        defaults.add("buildcraft.factory.TileFloodGate");
        defaults.add("buildcraft.factory.TileAutoWorkbench");
        defaults.add("buildcraft.factory.TilePump");
        defaults.add("buildcraft.factory.TileRefinery");
        defaults.add("buildcraft.factory.TileTank");
        defaults.add("buildcraft.silicon.TileAdvancedCraftingTable");
        defaults.add("buildcraft.silicon.TileAssemblyTable");
        // Written with a leading '#', so getWrenchables skips them until a user removes the '#' in
        // wrenchables.txt.
        defaults.add("#buildcraft.factory.TileQuarry");
        defaults.add("#buildcraft.factory.TileMiningWell");
        defaults.add("\n#Forestry TileEntities.");
        defaults.add("forestry.apiculture.gadgets.TileApiaristChest");
        defaults.add("forestry.apiculture.gadgets.TileApiary");
        defaults.add("forestry.apiculture.gadgets.TileBeehouse");
        defaults.add("forestry.arboriculture.gadgets.TileArboristChest");
        defaults.add("forestry.core.gadgets.TileNaturalistChest");
        defaults.add("forestry.energy.gadgets.EngineBronze");
        defaults.add("forestry.energy.gadgets.EngineClockwork");
        defaults.add("forestry.energy.gadgets.EngineCopper");
        defaults.add("forestry.energy.gadgets.EngineTin");
        defaults.add("forestry.energy.gadgets.MachineGenerator");
        defaults.add("forestry.factory.gadgets.TileWorktable");
        defaults.add("forestry.factory.gadgets.MachineBottler");
        defaults.add("forestry.factory.gadgets.MachineCarpenter");
        defaults.add("forestry.factory.gadgets.MachineCentrifuge");
        defaults.add("forestry.factory.gadgets.MachineFabricator");
        defaults.add("forestry.factory.gadgets.MachineFermenter");
        defaults.add("forestry.factory.gadgets.MachineMoistener");
        defaults.add("forestry.factory.gadgets.MachineRaintank");
        defaults.add("forestry.factory.gadgets.MachineSqueezer");
        defaults.add("forestry.factory.gadgets.MachineStill");
        defaults.add("forestry.factory.gadgets.MillRainmaker");
        defaults.add("forestry.lepidopterology.gadgets.TileLepidopteristChest");
        defaults.add("\n#IC2 TileEntities.");
        defaults.add("ic2.core.block.generator.tileentity.TileEntityGenerator");
        defaults.add("ic2.core.block.generator.tileentity.TileEntityGeoGenerator");
        defaults.add("ic2.core.block.generator.tileentity.TileEntityRTGenerator");
        defaults.add("ic2.core.block.generator.tileentity.TileEntitySemifluidGenerator");
        defaults.add("ic2.core.block.generator.tileentity.TileEntityWaterGenerator");
        defaults.add("ic2.core.block.generator.tileentity.TileEntityWindGenerator");
        defaults.add("ic2.core.block.machine.tileentity.TileEntityAdvMiner");
        defaults.add("ic2.core.block.machine.tileentity.TileEntityCanner");
        defaults.add("ic2.core.block.machine.tileentity.TileEntityCentrifuge");
        defaults.add("ic2.core.block.machine.tileentity.TileEntityCompressor");
        defaults.add("ic2.core.block.machine.tileentity.TileEntityCropmatron");
        defaults.add("ic2.core.block.machine.tileentity.TileEntityElectricFurnace");
        defaults.add("ic2.core.block.machine.tileentity.TileEntityElectrolyzer");
        defaults.add("ic2.core.block.machine.tileentity.TileEntityExtractor");
        defaults.add("ic2.core.block.machine.tileentity.TileEntityFluidBottler");
        defaults.add("ic2.core.block.machine.tileentity.TileEntityInduction");
        defaults.add("ic2.core.block.machine.tileentity.TileEntityIronFurnace");
        defaults.add("ic2.core.block.machine.tileentity.TileEntityMacerator");
        defaults.add("ic2.core.block.machine.tileentity.TileEntityMagnetizer");
        defaults.add("ic2.core.block.machine.tileentity.TileEntityMatter");
        defaults.add("ic2.core.block.machine.tileentity.TileEntityMetalFormer");
        defaults.add("ic2.core.block.machine.tileentity.TileEntityMiner");
        defaults.add("ic2.core.block.machine.tileentity.TileEntityOreWashing");
        defaults.add("ic2.core.block.machine.tileentity.TileEntityPatternStorage");
        defaults.add("ic2.core.block.machine.tileentity.TileEntityPump");
        defaults.add("ic2.core.block.machine.tileentity.TileEntityRecycler");
        defaults.add("ic2.core.block.machine.tileentity.TileEntityReplicator");
        defaults.add("ic2.core.block.machine.tileentity.TileEntityScanner");
        defaults.add("ic2.core.block.machine.tileentity.TileEntitySolidCanner");
        defaults.add("ic2.core.block.machine.tileentity.TileEntityTerra");
        defaults.add("ic2.core.block.personal.tileentity.TileEntityPersonalChest");
        defaults.add("ic2.core.block.wiring.TileEntityElectricBatBox");
        defaults.add("ic2.core.block.wiring.TileEntityElectricCESU");
        defaults.add("ic2.core.block.wiring.TileEntityElectricMFE");
        defaults.add("ic2.core.block.wiring.TileEntityElectricMFSU");
        // These four IC2 entries are likewise written disabled and are not returned by
        // getWrenchables as generated.
        defaults.add("#ic2.core.block.generator.tileentity.TileEntityReactorChamberElectric");
        defaults.add("#ic2.core.block.generator.tileentity.TileEntityNuclearReactor");
        defaults.add("#ic2.core.block.machine.tileentity.TileEntityNuke");
        defaults.add("#ic2.core.block.machine.tileentity.TileEntityTesla");
        defaults.add("\n#Railcraft TileEntities.");
        defaults.add("mods.railcraft.common.blocks.machine.alpha.TileEngravingBench");
        defaults.add("mods.railcraft.common.blocks.machine.alpha.TileFeedStation");
        defaults.add("mods.railcraft.common.blocks.machine.alpha.TileRollingMachine");
        defaults.add("mods.railcraft.common.blocks.machine.beta.TileEngineSteam");
        defaults.add("mods.railcraft.common.blocks.machine.beta.TileEngineSteamHigh");
        defaults.add("mods.railcraft.common.blocks.machine.beta.TileEngineSteamHobby");
        defaults.add("mods.railcraft.common.blocks.machine.beta.TileEngineSteamLow");
        defaults.add("mods.railcraft.common.blocks.machine.beta.TileSawmill");
        defaults.add("mods.railcraft.common.blocks.machine.beta.TileTankIronWall");
        defaults.add("mods.railcraft.common.blocks.machine.beta.TileTankSteelWall");
        defaults.add("mods.railcraft.common.blocks.machine.gamma.TileDispenserCart");
        defaults.add("mods.railcraft.common.blocks.machine.gamma.TileDispenserTrain");
        defaults.add("mods.railcraft.common.blocks.machine.gamma.TileEnergyLoader");
        defaults.add("mods.railcraft.common.blocks.machine.gamma.TileEnergyUnloader");
        defaults.add("mods.railcraft.common.blocks.machine.gamma.TileItemLoader");
        defaults.add("mods.railcraft.common.blocks.machine.gamma.TileItemLoaderAdvanced");
        defaults.add("mods.railcraft.common.blocks.machine.gamma.TileItemUnloader");
        defaults.add("mods.railcraft.common.blocks.machine.gamma.TileItemUnloaderAdvanced");
        defaults.add("mods.railcraft.common.blocks.machine.gamma.TileLiquidLoader");
        defaults.add("mods.railcraft.common.blocks.machine.gamma.TileLiquidUnloader");
        defaults.add("\n#Thaumcraft TileEntities.");
        defaults.add("thaumcraft.common.tiles.TileArcaneWorkbench");
        defaults.add("thaumcraft.common.tiles.TileArcaneWorkbench");
        defaults.add("thaumcraft.common.tiles.TileChestHungry");
        defaults.add("thaumcraft.common.tiles.TileCrucible");
        defaults.add("thaumcraft.common.tiles.TileMagicWorkbench");
        defaults.add("#thaumcraft.common.tiles.TileNode");
        defaults.add("\n#Thermal Expansion TileEntities.");
        defaults.add("#Note that if these tiles are disabled the Force Wrench will default");
        defaults.add("#to TE's 'Dismantling' mechanism.  (Energy will be lost.)");
        defaults.add("thermalexpansion.block.machine.TileAssembler");
        defaults.add("thermalexpansion.block.machine.TileCharger");
        defaults.add("thermalexpansion.block.machine.TileCrucible");
        defaults.add("thermalexpansion.block.machine.TileFurnace");
        defaults.add("thermalexpansion.block.machine.TileIceGen");
        defaults.add("thermalexpansion.block.machine.TilePulverizer");
        defaults.add("thermalexpansion.block.machine.TileRockGen");
        defaults.add("thermalexpansion.block.machine.TileSawmill");
        defaults.add("thermalexpansion.block.machine.TileSmelter");
        defaults.add("thermalexpansion.block.machine.TileTransposer");
        defaults.add("thermalexpansion.block.machine.TileWaterGen");
        defaults.add("thermalexpansion.block.dynamo.TileDynamoCompression");
        defaults.add("thermalexpansion.block.dynamo.TileDynamoKinetic");
        defaults.add("thermalexpansion.block.dynamo.TileDynamoMagmatic");
        defaults.add("thermalexpansion.block.dynamo.TileDynamoReactant");
        defaults.add("thermalexpansion.block.dynamo.TileDynamoSteam");
        // These Thermal Expansion device entries are written disabled, like the other '#'-prefixed
        // class names above.
        defaults.add("#thermalexpansion.block.device.TileActivator");
        defaults.add("#thermalexpansion.block.device.TileBreaker");
        defaults.add("#thermalexpansion.block.device.TileLexicon");
        defaults.add("#thermalexpansion.block.device.TileNullifier");

        return defaults;
    }
}
