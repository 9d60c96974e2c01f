/*
 * Checks online for a release entry on a background thread and publishes the result through static
 * fields. load resets those fields and starts the thread. run fetches an XML properties file,
 * finds the entry for the running Minecraft version, splits it into a version and a location, and
 * looks up a message keyed by that version. status records whether a version was found, and
 * readers should check it first because the fields are written from the checker thread.
 */
package pa.client;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

@SideOnly(Side.CLIENT)
public class VersionChecker implements Runnable {

    private static final String CHECK_URL = "https://updates.example/info/version.xml";
    private static int            CHECK_TIME = 10000;

    public static final int STATUS_NONE = 0;
    public static final int STATUS_FOUND = 1;
    public static final int STATUS_NOT_FOUND = 2;

    public static int status;
    public static String version;
    public static String location;
    public static String message;

    /**
     * Runs on the calling thread, so each load call clears earlier results before the new thread
     * starts.
     */
    private VersionChecker() {
        version = null;
        location = null;
        message = null;
        status = STATUS_NONE;
    }

    public static void load() {
        Thread checker = new Thread( new VersionChecker() );
        checker.start();
    }

    @Override
    public void run() {
        try {
            if ( status == STATUS_NONE || status == STATUS_NOT_FOUND ) {
                checkVersion();

                // version is only set when the entry splits into at least two parts, so a missing
                // or malformed entry, or a failed fetch, ends as STATUS_NOT_FOUND.
                if ( version == null )  status = STATUS_NOT_FOUND;
                else status = STATUS_FOUND;
            }
            Thread.sleep( CHECK_TIME );
        }
        catch (Exception e) { }
    }

    private void checkVersion() {
        InputStream is = null;
        Properties prop = new Properties();

        try {
            // The pa.versionUrl system property, when set, replaces the built-in address.
            URL url = new URL( System.getProperty( "pa.versionUrl", CHECK_URL ) );
            is = url.openStream();

            // Entries map an MC version to "version|location"; the version maps to its message
            prop.loadFromXML( is );
            String item = prop.getProperty( Loader.instance().getMCVersionString() );
            if ( item != null ) {
                // Example: "1.2|downloads" gives version "1.2" and location "downloads"; any text
                // after a second bar is ignored.
                String[] info = item.split( "\\|" );
                if ( info != null && info.length > 1 ) {
                    version = info[0];
                    location = info[1];

                    message = prop.getProperty( version );
                }
            }

        } catch (Exception e) {
            status = STATUS_NOT_FOUND;
            e.printStackTrace();
        } finally {
            if ( is != null ) {
                try {
                    is.close();
                } catch (Exception e) { }
            }
        }

    }

}
