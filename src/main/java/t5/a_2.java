/*
 * Value triple of two s5.b_2 values and an s5.c value. Equality compares all three with null-safe
 * Objects.equals, and toString prints c's field a, or "null" when c is null.
 */
package t5;

import java.util.Objects;

public final class a_2{
	public final s5.b_2 a,b;
	public final s5.c c;
	@Override
	public final String toString() {
		return new StringBuilder("[ ").append(a).append(" , ").append(b).append(" : ").append(c==null?"null":c.a).append(" ]").toString();
	}
	public a_2(final s5.b_2 st,final s5.b_2 ed,final s5.c r) {
		a=st;
		b=ed;
		c=r;
	}
	@Override
	public final boolean equals(Object ob) {
		if(!(ob instanceof a_2)) {
			return false;
		}else {
			final a_2 rp=(a_2)ob;
			return Objects.equals(a, rp.a) && Objects.equals(b, rp.b) && Objects.equals(c, rp.c);
		}
	}
	@Override
	public final int hashCode() {
		// XOR makes the hash ignore order, so swapping a and b gives the same hash. Equal a and b
		// cancel to contribute 0.
		return Objects.hashCode(a)^Objects.hashCode(b)^Objects.hashCode(c);
	}
}
