// Stand-in for the event publisher of the app's shrunk Firebase copy (b.d.c.h.c), which its
// callers hand in.
package b.d.c.h;

public interface c {
}
