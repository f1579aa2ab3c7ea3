// Stand-in for kotlinx.coroutines' internal ArrayQueue: a circular array whose size is a power of two.
package unnamed;

public class RingBuffer<T> {
    public Object[] elements = new Object[16];
    public int head;
    public int tail;
}
