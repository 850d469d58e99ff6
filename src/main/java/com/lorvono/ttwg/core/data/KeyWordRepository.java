package com.lorvono.ttwg.core.data;

import com.lorvono.ttwg.core.JsonResponseParser;

/**
 * Parses the search screens' replies (hot words, goods found). The typed keywords themselves are
 * kept as HistoryKeyWord rows through LocalDataQuery.
 */
public class KeyWordRepository extends JsonResponseParser {
}
