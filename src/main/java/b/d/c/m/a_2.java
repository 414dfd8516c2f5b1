package b.d.c.m;

/** A pair of library name and version. */
public final class a_2 extends e {
  public final String a;
  public final String b_4;

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (other instanceof e) {
      e that = (e) other;
      return a.equals(((a_2) that).a) && b_4.equals(((a_2) that).b_4);
    }
    return false;
  }

  /**
   * Both fields are required non-null, so equals and hashCode can dereference them without checks.
   */
  public a_2(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    a = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.b_4 = version;
  }

  @Override
  public int hashCode() {
    // 0xf4243 is 1000003, the same multiplier, so both fields feed the hash.
    return (a.hashCode() ^ 0xf4243) * 1000003 ^ b_4.hashCode();
  }

  @Override
  public String toString() {
    return new StringBuilder("LibraryVersion{libraryName=")
        .append(a)
        .append(", version=")
        .append(b_4)
        .append("}")
        .toString();
  }
}
