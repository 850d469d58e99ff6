package com.lorvono.ttwg.bean.request;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A search keyword the user typed, kept in the local database for the search history list.
 */
@Table(name = "HistoryKeyWords")
public class HistoryKeyWord extends Model {

    @Column(name = "key_word")
    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
