// Stand-in for the library-version registrar of the app's shrunk Firebase copy (b.d.c.m.d): one
// shared instance.
package b.d.c.m;

public class d {

    private static final d INSTANCE = new d();

    public static d b() {
        return INSTANCE;
    }
}
