/*
 * Masks personal data for display by replacing middle characters with asterisks and keeping a few
 * characters at the ends. hideCardNo, hideName and hidePhoneNo return their input unchanged when
 * g.c reports true for it. hideAliAccount instead branches on whether the account looks like an
 * email.
 */
package com.mh.movie.core.mvp.ui.utils;

import anet.channel.h.g;

/**
 * <p>描述：隐藏、脱敏</p>
 */
public class HideUtils {

    /**
     * 银行卡脱敏
     */
    public static String hideCardNo(String cardNo){
        // Keeps the first 4 and last 4 characters, so 6222021234567890 gives 6222********7890.
        // Input of 8 or fewer characters comes back unmasked.
        if (g.c(cardNo)){
            return cardNo;
        }
        int length = cardNo.length();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++){
            if (i >= 4 && i < (length-4)){
                sb.append("*");
            }else {
                sb.append(cardNo.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * 姓名脱敏
     */
    public static String hideName(String name){
        if(g.c(name)){
            return name;
        }
        int length = name.length();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++){
            // Only the last character survives, so 张三丰 gives **丰.
            if (i == length-1){
                sb.append(name.charAt(i));
            }else {
                sb.append("*");
            }
        }
        return sb.toString();
    }

    /**
     * 支付宝账户脱敏
     */
    public static String hideAliAccount(String account){
        boolean isEmail = false;
        // The account is treated as an email when both @ and . appear anywhere in it.
        if (account.contains("@") && account.contains(".")){
            isEmail = true;
        }
        StringBuffer sb = new StringBuffer();
        if (isEmail){
            String[] strs = account.split("@");
            String s = strs[0];
            String c = strs[1];
            //@左边
            if (s.length() <= 2){
                sb.append(s);
                sb.append("****");
            }else {
                sb.append(s.substring(0, 2));
                sb.append("****");
            }
            sb.append("@");
            //@右边
            String[] split = c.split("[.]");
            String c_0 = split[0];
            if (c_0.length() <= 1){
                sb.append(c_0);
                sb.append("****");
            }else {
                sb.append(c_0.charAt(0));
                sb.append("****");
                sb.append(c_0.charAt(c_0.length()-1));
            }

            sb.append(".");
            sb.append(split[1]);
        }else {
            int length = account.length();
            String str1;
            String str2;
            // Over 7 chars keeps the first 3 and last 4, so 13812345678 gives 138****5678. From 4
            // to 7 chars keeps 2 and 2, and under 4 the account is returned as is.
            if (length > 7){
                str1 = account.substring(0, 3);
                str2 = account.substring(account.length()-4, account.length());
                sb.append(str1);
                sb.append("****");
                sb.append(str2);
            }else if (length < 4){
                return account;
            }else {
                str1 = account.substring(0, 2);
                str2 = account.substring(account.length()-2, account.length());
                sb.append(str1);
                sb.append("****");
                sb.append(str2);
            }
        }
        return sb.toString();
    }

    /**
     * 手机号脱敏
     */
    public static String hidePhoneNo(String phone){
        if (g.c(phone)){
            return phone;
        }
        int length = phone.length();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++){
            // Keeps the first 3 and last 3 characters, so 13812345678 gives 138*****678.
            if (i >= 3 && i < (length-3)){
                sb.append("*");
            }else {
                sb.append(phone.charAt(i));
            }
        }
        return sb.toString();
    }
}
