// Stand-in for the library version type of the app's shrunk Firebase copy (b.d.c.m.e): the
// abstract type that a_2's name and version pair extends.
package b.d.c.m;

public abstract class e {
}
