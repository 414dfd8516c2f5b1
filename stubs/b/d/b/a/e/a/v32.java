// Stand-in for a type of the app's shrunk Google ads copy (b.d.b.a.e.a.v32): a type only.
package b.d.b.a.e.a;

public class v32 {
}
