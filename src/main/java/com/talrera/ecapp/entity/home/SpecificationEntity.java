/*
 * Nests the spec tree of a goods. Each SpecEntity names one spec type and lists its SpecValue
 * entries, and each entry is a value text with its id. Every level is read-only and static nested,
 * so each can be built on its own.
 */
package com.talrera.ecapp.entity.home;

import java.util.List;

/**
 * 商品规格
 */
public class SpecificationEntity {

    private List<SpecEntity> spec_list;

    public List<SpecEntity> getSpec_list() {
        return spec_list;
    }

    public static class SpecEntity {
        private String spec_type;
        private List<SpecValue> spec_values;

        public String getSpec_type() {
            return spec_type;
        }

        public List<SpecValue> getSpec_values() {
            return spec_values;
        }

        public static class SpecValue {
            private String val;
            private String id;

            public String getVal() {
                return val;
            }

            public String getId() {
                return id;
            }
        }
    }
}
