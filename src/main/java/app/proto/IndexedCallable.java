/*
 * Adapts a u4.h_2 to Callable: call returns task.a() for index 0 and for every other index alike,
 * so index never changes the result.
 */
package app.proto;

import java.util.concurrent.Callable;

public final class IndexedCallable implements Callable {
   public final int index;
   public final u4.h_2 task;
   public IndexedCallable(u4.h_2 viewModel, int index) {
      this.index = index;
      this.task = viewModel;
   }

   @Override
   public final Object call() {
      switch(this.index){

         default:
            return this.task.a();
         case 0:
            return this.task.a();
      }
   }
}
