/*
 * Contract for storing, reading and checking objects by file name.
 */
package app.banner;

public interface DiskCache {

    <T> T get(String nameFile, Class<T> typeofT);

    <T> boolean put(String nameFile, T object);

    boolean contains(String nameFile);

}
