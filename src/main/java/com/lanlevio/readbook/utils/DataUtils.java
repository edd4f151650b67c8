package com.lanlevio.readbook.utils;

import java.util.List;

/**
 * Reverse-based helpers that rotate a list in place with no extra list.
 */
public class DataUtils {
    /**
      * 反转
      * @param a
      * @param b
      * @param list
      *
      */
     public static void reverseList(int a,int b,List list){
         // Swaps the ends inward over the closed range [a, b]. For a=1, b=4 the swap count is
         // (4+1-1)/2 = 2.
         int i,n=(b+1-a)/2;
         for ( i=0;i<n;i++){
             Object temp = list.get(a+i);
             list.set(a+i,list.get(b-i));
             list.set(b-i,temp);
         }
     }

     /**
      * 左移
      * @param k
      * @param list
      */
     public static void leftStepList(int k,List list){
         // Three reversals move the first k+1 items to the end. For [1,2,3,4,5] with k=1 the
         // result is [3,4,5,1,2].
         int b = list.size()-1;
         //对前k+1个元素进行反转
         reverseList(0,k,list);
         //对后最后b-k个元素进行反转
         reverseList(k+1,b,list);
         //对整体反转
         reverseList(0,b,list);
     }

     /**
      * 右移
      * @param k
      * @param list
      */
     public static void rightStepList(int k,List list){
         // Moves the last k+1 items to the front. For [1,2,3,4,5] with k=1 the result is
         // [4,5,1,2,3].
         int b = list.size()-1;
         //对后最后k+1个元素进行反转
         reverseList(b-k,b,list);
         //对前b-k个元素进行反转
         reverseList(0,b-k-1,list);
         //对整体进行反转
         reverseList(0,b,list);
     }
}
