package util.registry;

import java.util.HashMap;
import java.util.Set;

public final class KeyedRegistry {
	public static final class KeyToken{
		
	}
	public final HashMap map=new HashMap<>();
	public KeyedRegistry(final Set<KeyToken> keys){
		for(final KeyToken k:keys) {
			// A null element in keys throws NullPointerException here. However many keys there
			// are, the map holds one entry per key.
			k.getClass();
			// the key itself is recorded, with a null value
			map.put(k, null);
		}
	}
}
