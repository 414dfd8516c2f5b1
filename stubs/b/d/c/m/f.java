// Stand-in for the user-agent publisher type of the app's shrunk Firebase copy (b.d.c.m.f), which
// c implements.
package b.d.c.m;

public interface f {
}
