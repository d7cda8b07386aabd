/*
 * Plain mutable holder for one push message's priority, title and content.
 */
package app.push.model;

public class PushMessage {
    public int priority;
    public String title;
    public String content;
}
