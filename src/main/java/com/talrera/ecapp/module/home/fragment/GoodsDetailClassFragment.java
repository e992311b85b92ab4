/*
 * Shows a list of subcategories from the fragment's arguments in a three-column grid. Tapping one
 * opens GoodsDetailClassActivity with the tapped index, the whole list, and the parent class's
 * name and id. Both argument keys must be set before the view is built, because initView reads
 * them and onItemClick uses the parent class without a null check.
 */
package com.talrera.ecapp.module.home.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.home.AddSortEntity;
import com.talrera.ecapp.entity.home.LargeClassEntity;
import com.talrera.ecapp.module.base.BaseFragment;
import com.talrera.ecapp.module.home.activity.GoodsDetailClassActivity;
import com.talrera.ecapp.module.home.adapter.GoodsDetailClassAdapter;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailClassFragment extends BaseFragment
        implements WNAdapter.OnItemClickListener
{
    @InjectView(R.id.goodsDetailClassRv)
    RecyclerView goodsDetailClassRv;
    private GoodsDetailClassAdapter adapter;
    private List<AddSortEntity> classList;
    public static String ARG_CLASS_LIST = "argument";
    private LargeClassEntity largeClass;
    public static String ARG_LARGE_CLASS = "large_class";


    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_goods_detail_class;
    }

    @Override
    protected void initView()
    {
        // Unchecked cast of the serialized list. The arguments bundle must be present, or this
        // call throws.
        classList = (List<AddSortEntity>) getArguments().getSerializable(ARG_CLASS_LIST);
        largeClass = (LargeClassEntity)getArguments().getSerializable(ARG_LARGE_CLASS);
        goodsDetailClassRv.setHasFixedSize(true);
        goodsDetailClassRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new GoodsDetailClassAdapter(getActivity(), R.layout.home_item_sort_view, classList);
        goodsDetailClassRv.setAdapter(adapter);
        adapter.setOnItemClickLitener(this);

    }

    @Override
    protected void initData()
    {

    }

    @Override
    public void onItemClick(View view, int postion)
    {
        Intent intent = new Intent(getActivity(), GoodsDetailClassActivity.class);
        // The index is sent shifted by one, so grid item 0 arrives as 1.
        intent.putExtra(GoodsDetailClassActivity.currentPositionKey, postion + 1);
        // The cast holds because the list came from getSerializable.
        intent.putExtra(GoodsDetailClassActivity.goodsClassDetailKey, (Serializable) classList);
        // largeClass is dereferenced here, so the ARG_LARGE_CLASS argument must have been
        // supplied.
        intent.putExtra(GoodsDetailClassActivity.largeClassNameKey, largeClass.getName());
        intent.putExtra(GoodsDetailClassActivity.largeClassIdKey, largeClass.getId());
        getActivity().startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int postion)
    {

    }
}
