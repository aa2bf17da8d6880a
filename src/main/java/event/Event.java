/*
 * The handled flag lives on the wrapper, so every observer of one Event shares it. The first
 * caller of getContentIfNotHandled gets the value, and each later caller gets null.
 */
package event;

/**
 * Wraps a value posted through LiveData so that it is handled once: an observer that comes back
 * (a recreated screen) sees the event again but finds it handled.
 */
public class Event<T> {
    public final T content;
    public boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    /** Returns the content and marks it handled, or null when it was handled before. */
    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }

    /** Returns the content whether or not it was handled. */
    public T getContent() {
        return content;
    }
}
