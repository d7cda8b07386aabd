/*
 * Stores objects as JSON text in files under the app's cache directory, one file per name. put
 * serializes with Gson and writes the whole file, get parses it back into the requested class, and
 * contains only checks that the file exists. get and put are synchronized on the instance, so
 * reads and writes through one cache don't interleave; contains is not. Failures are reported as
 * null from get and false from put, not as exceptions.
 */
package app.banner;

import android.content.Context;

import com.google.gson.Gson;

import app.logging.Logger2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;

public class GsonDiskCache implements DiskCache {

    private final Gson gson;
    private final Context context;
    private final Logger2 logger;

    public GsonDiskCache(Context context, Logger2 logger) {
        this.gson = new Gson();
        this.context = context;
        this.logger = logger;
    }

    /**
     * Creates any missing parent directories; a failed mkdirs becomes an IOException, which put
     * turns into a false result.
     */
    private void ensureParentDir(File file) throws IOException {
        File dir = file.getParentFile();
        boolean result;
        if (!dir.exists()) {
            result = dir.mkdirs();
            if (!result) {
                throw new IOException("Couldn't create dir: " + dir);
            }
        }
    }

    /**
     * Names resolve relative to the cache directory, so a name containing slashes lands in a
     * subdirectory, which is why put creates parents first.
     */
    private File fileFor(String nameFile) {
        return new File(context.getCacheDir(), nameFile);
    }

    @Override
    public synchronized <T> T get(String nameFile, Class<T> typeofT) {
        // Checking first lets a missing entry return null with a debug log instead of failing
        // inside FileReader.
        boolean contains = contains(nameFile);
        if (!contains) {
            logger.debug("GsonDiskCache", "cache doesn't contain value for name : " + nameFile);
            return null;
        }

        try {
            File file = fileFor(nameFile);
            Reader reader = new FileReader(file);
            T result;
            try {
                result = gson.fromJson(reader, typeofT);
            } finally {
                reader.close();
            }
            logger.debug("GsonDiskCache", "received from cache result : " + result);
            return result;
        } catch (IOException ex) {
            // Read errors are printed and fall through to the null return below.
            ex.printStackTrace();
        }

        return null;
    }

    @Override
    public synchronized <T> boolean put(String nameFile, T object) {
        BufferedWriter writer;
        File file;
        try {
            file = fileFor(nameFile);
            if (!file.exists()) {
                ensureParentDir(file);
            }
            // FileWriter truncates an existing file, so a put replaces the previous content for
            // that name.
            writer = new BufferedWriter(new FileWriter(file));
            try {
                writer.write(gson.toJson(object));
            } finally {
                writer.close();
            }
            logger.debug("GsonDiskCache", "data saved in cache with name : " + nameFile);
            return true;
        } catch (IOException ex) {
            logger.info("GsonDiskCache", "can't write cache in file with name : " + nameFile);
            return false;
        }
    }

    @Override
    public boolean contains(String nameFile) {
        File file = fileFor(nameFile);
        boolean result = file.exists();
        logger.debug("GsonDiskCache", "contains key : " + nameFile + " result : " + result);
        return result;
    }

}
