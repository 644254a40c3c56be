/*
 * b forwards to a, which passes "gnbclin" and the arguments through f.access$13000 and casts the
 * result to a raw ArrayList.
 */
package com.mob.tools.a;

import java.util.ArrayList;

class f$92 extends f.a_2 {
	final f this$0$;

	f$92(f outer, Object... params) {
		outer.super(params);
		this$0$ = outer;
	}

	@Override
	Object b(Object[] p) {
		return a(p);
	}

	ArrayList a(Object[] p) {
		return (ArrayList) a(f.access$13000(this$0$, "gnbclin", p));
	}

}
