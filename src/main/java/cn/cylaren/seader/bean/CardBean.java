package cn.cylaren.seader.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * One picker option: id orders the options, cardNo is the label the picker shows.
 */
public class CardBean implements IPickerViewData {

    private int id;
    private String cardNo;

    public CardBean(int id, String cardNo) {
        this.id = id;
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    /**
     * The picker shows this text, so the label always equals getCardNo.
     */
    @Override
    public String getPickerViewText() {
        return cardNo;
    }
}
