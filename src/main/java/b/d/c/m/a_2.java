/*
 * Holds a library name and version as an immutable value, and the constructor rejects null for
 * either one. Equality and the hash both use the two fields, and toString renders them as
 * LibraryVersion{libraryName=..., version=...}.
 */
package b.d.c.m;

/** A pair of library name and version. */
public final class a_2 extends e {
  public final String libraryName;
  public final String version;

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (other instanceof e) {
      e that = (e) other;
      return libraryName.equals(((a_2) that).libraryName) && version.equals(((a_2) that).version);
    }
    return false;
  }

  public a_2(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public int hashCode() {
    // Both fields are mixed into the hash, so any two instances that compare equal also hash
    // equal.
    return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
  }

  @Override
  public String toString() {
    return new StringBuilder("LibraryVersion{libraryName=")
        .append(libraryName)
        .append(", version=")
        .append(version)
        .append("}")
        .toString();
  }
}
