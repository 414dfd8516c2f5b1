/*
 * Joins each library's name and version into one user-agent string, which is kept in a alongside
 * the given d. For example, entries x 1 and y 2 give "x/1 y/2", in the set's iteration order, and
 * an empty set gives "".
 */
package b.d.c.m;

import java.util.Iterator;
import java.util.Set;

public class c implements f {

  public final String a;
  public final d b;

  public static String a(Set<e> libraries) {
    StringBuilder userAgent = new StringBuilder();
    for (Iterator<e> iterator = libraries.iterator(); iterator.hasNext(); ) {
      e library = iterator.next();
      userAgent.append(((a_2) library).libraryName).append('/').append(((a_2) library).version);

      // A space goes only between entries, so the string never ends with one.
      if (iterator.hasNext()) {
        userAgent.append(' ');
      }
    }

    return userAgent.toString();
  }

  public c(Set<e> libraries, d versionProvider) {
    this.a = a(libraries);

    this.b = versionProvider;
  }
}
