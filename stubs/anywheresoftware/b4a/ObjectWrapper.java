// Stand-in for the B4A runtime's ObjectWrapper: the interface of every wrapper.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
    T getObject();

    void setObject(T object);
}
