/*
 * A shared factory that builds a c from the container's set of e and d.b().
 */
package b.d.c.m;

import b.d.c.g.i;

public final class b_2 implements i {

  public static final b_2 a = new b_2();

  @Override
  public Object a(b.d.c.g.e container) {
    return new c(container.c(e.class), d.b());
  }
}
