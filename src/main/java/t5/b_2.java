/*
 * Holds its own copy of a list together with an int index b. Equality and hash use only the list,
 * so two instances with equal lists and different indexes are equal.
 */
package t5;

import java.util.ArrayList;

public final class b_2{
	public final ArrayList a;
	public final int b;
	@Override
	public final String toString(){
		return new StringBuilder("{ ").append(a).append(" }").toString();
	}
	public b_2(final int idx,final ArrayList list){
		a=new ArrayList<>(list);//copy of the list
		b=idx;
	}
	@Override
	public final boolean equals(Object ob){
		if(!(ob instanceof b_2)){
			return false;
		}else{
			// b is not compared, matching hashCode, which also uses only a.
			return a.equals(((b_2)ob).a);
		}
	}
	@Override
	public final int hashCode(){
		return a.hashCode();
	}
}
