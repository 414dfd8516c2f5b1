// Stand-in for the component factory of the app's shrunk Firebase copy (b.d.c.g.i).
package b.d.c.g;

public interface i {

    /** Makes the component from the container's contents. */
    Object a(e container);
}
