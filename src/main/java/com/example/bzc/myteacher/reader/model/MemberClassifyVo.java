/*
 * Holds one membership option: its id, name, several price strings, a time rule, a day count and a
 * list of MemberRightsVo entries. Prices are kept as text, so no arithmetic or comparison happens
 * here, and a caller must parse them first.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;
import java.util.List;

public class MemberClassifyVo implements Serializable{

    private int classifyId;
    /**
     * All four prices are Strings, so comparing them as text puts 9 after 10; numeric order needs
     * parsing first.
     */
    private String discountsPrice;
    private String originalPrice;
    private String promPrice;
    private String salePrice;//销售价格
    private String timeRule;//可选时间规则
    private String memberName;

    public int getDaysCount() {
        return daysCount;
    }

    public void setDaysCount(int daysCount) {
        this.daysCount = daysCount;
    }

    /**
     * Declared after its accessors but initialised like any field, to 0 until setDaysCount is
     * called. The value is stored as given, with no check against timeRule.
     */
    private int daysCount;//一个月30天，一个季度一般为90，一年为365或366（跟申请时候的时间有关）




    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public String getDiscountsPrice() {
        return discountsPrice;
    }

    public void setDiscountsPrice(String discountsPrice) {
        this.discountsPrice = discountsPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPromPrice() {
        return promPrice;
    }

    public void setPromPrice(String promPrice) {
        this.promPrice = promPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getTimeRule() {
        return timeRule;
    }

    public void setTimeRule(String timeRule) {
        this.timeRule = timeRule;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    /**
     * No initializer, so getRegulations returns null until setRegulations is called. Because the
     * class is Serializable, each MemberRightsVo must be serializable too.
     */
    private List<MemberRightsVo> regulations;

    public List<MemberRightsVo> getRegulations() {
        return regulations;
    }

    public void setRegulations(List<MemberRightsVo> regulations) {
        this.regulations = regulations;
    }
}
