package t2;

import java.util.List;

/**
 * A raw List whose stored elements can also be read without conversion.
 */
public interface y1_2 extends List {

    Object h(int index);

    /**
     * Returns this list if it is immutable, otherwise a list wrapping it.
     */
    y1_2 v();

    List<?> z();
}
