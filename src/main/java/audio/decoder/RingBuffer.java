package audio.decoder;

/**
 * A ring buffer.
 *
 * @property items buffer
 * @property count how many items present. Index of the first item is {@link head}.
 * @property head index of the first item
 */
public final class RingBuffer<T> {
    public T[] items;
    public int head;
    public int count;

    /**
     * Size of the ring buffer is defined by [items] size.
     * Populates the ring buffer with [count] items.
     */

    public RingBuffer(int count, Object[] items)
    {
        // count is taken as given, so items[0] through items[count - 1] must already be filled,
        // because head starts at 0.
        this.items = (T[]) items;
        this.count = count;
    }

    /**
     * Retrieves first item or null.
     */
    public T poll()
    {
        int c = count;
        if (c <= 0) return null;
        T r = items[head];
        // The head wraps to 0 past the end. The polled slot keeps its reference until it is
        // overwritten.
        head = (head + 1) % items.length;
        count = c - 1;
        return r;
    }

    /**
     * Adds new item at the end of the buffer
     */
    public void offer(T item)
    {
        int c = count;
        // The buffer is full when count equals the capacity, and offer then throws instead of
        // overwriting. With head 3, count 2 and capacity 4, the item goes into slot 1.
        if (c >= items.length) throw new ArrayIndexOutOfBoundsException("too many items");
        items[(head + c) % items.length] = item;
        count = c + 1;
    }

    public RingBuffer() {}
}
