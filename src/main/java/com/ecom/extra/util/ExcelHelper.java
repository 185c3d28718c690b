/*
 * Builds spreadsheet workbooks from rows of strings and reads the first sheet of a workbook back
 * as row lists or ExcelModel beans. The buildExcel2Bytes overloads and buildExcel4Download all
 * pass through generateExcelDocument. It opens a template or creates a workbook, fills whole-cell
 * ${key} placeholders from a map, writes data rows after the last row or at an offset, and then
 * writes headers into row 0. The result goes out as a byte array or to a caller's stream. Reading
 * goes through readExcel, which converts each cell with getCellValue and closes the workbook.
 * copyRow, copyRowWithMerge and fillSheetByVar are standalone helpers that copy rows with their
 * merged regions and replace placeholders from bean properties.
 */
package com.ecom.extra.util;

import com.ecom.eport.model.ExcelModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Excel 处理帮助类,包含文件读取和生成
 * 
 */
public class ExcelHelper
{
    protected static Log log = LogFactory.getLog(ExcelHelper.class);

    /**
     * 把数据信息生成excel，以字节数组形式返回 dataList 不包含第一行表头
     */
    public static byte[] buildExcel2Bytes(List<List<String>> dataList)
            throws Exception
    {
        // With no template, header or parameters, a new workbook is created and the data rows are
        // written into its first sheet.
        return buildExcel2Bytes(null, dataList, null, null);
    }

    /**
     * 把数据信息传入excel模板中，替换模板中的${变量}，然后生成excel，以字节数组形式返回
     * 
     * @param modelFile
     *            模板文件流
     * @param dataList
     *            表格内容
     * @param paraMap
     *            模板变量的值
     * @throws Exception
     */
    public static byte[] buildExcel2Bytes(InputStream modelFile,
            List<List<String>> dataList, Map<String, String> paraMap)
            throws Exception
    {
        return buildExcel2Bytes(modelFile, dataList, null, paraMap);
    }

    public static byte[] buildExcel2Bytes(InputStream modelFile,
            List<List<String>> dataList, List<String> headList,
            Map<String, String> paraMap) throws Exception
    {
        // An offset of 0 means rows are appended after the template's last row instead of being
        // inserted.
        return buildExcel2Bytes(modelFile, dataList, headList, paraMap, 0);
    }

    public static byte[] buildExcel2Bytes(InputStream modelFile,
            List<List<String>> dataList, List<String> headList,
            Map<String, String> paraMap, int offset) throws Exception
    {
        Workbook wb = generateExcelDocument(modelFile, dataList, headList,
                paraMap, offset);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole workbook is serialized into memory, so the returned array holds the complete
        // file.
        wb.write(out);
        byte[] bs = out.toByteArray();
        out.close();
        return bs;
    }

    // =================================================================
    /**
     * 利用模型和数据生成表格文件返回至界面上 dataList 不包含第一行表头
     */
    public static void buildExcel4Download(File modelFile,
            List<List<String>> dataList, OutputStream os) throws Exception
    {
        // The template is read from a file and the finished workbook is written to the caller's
        // stream instead of being returned as bytes.
        Workbook wb = generateExcelDocument(new FileInputStream(modelFile),
                dataList, null, null, 0);
        wb.write(os);

    }

    /**
     * 读取第0个sheet页，从第0行开始，把文件中的每一行作为一个列值List返回
     * 
     * @param excelFile
     * @return
     */
    public static List readExcel2List(File excelFile)
            throws InvalidFormatException, IOException,
            InstantiationException, IllegalAccessException,
            InvocationTargetException
    {
        // WorkbookFactory chooses the format from the file's contents, so both binary and OOXML
        // workbooks are accepted.
        Workbook wb = WorkbookFactory.create(excelFile);
        // With no model class and start row 0, each row becomes a List of cell values.
        List reList = readExcel(wb, null, false, 0);

        return reList;
    }

    /**
     * 读取第0个sheet页，从第0行开始，把文件中的每一行作为一个列值List返回
     * 
     * @param is
     * @return
     */
    public static List readExcel2List(InputStream is)
            throws InvalidFormatException, IOException,
            InstantiationException, IllegalAccessException,
            InvocationTargetException
    {
        // A null model class makes readExcel return lists of column values rather than beans.
        return readExcel2ListModel(is, null);
    }

    /**
     * 读取第0个sheet页，从第0行开始；modelClass 不为空时每一行对应一个模型对象，否则对应一个列值List
     * 
     * @param is
     * @param modelClass
     * @return
     */
    public static List readExcel2ListModel(InputStream is,
            Class<? extends ExcelModel> modelClass)
            throws InvalidFormatException, IOException,
            InstantiationException, IllegalAccessException,
            InvocationTargetException
    {
        // A start index of 0 replaces the sheet's own first row number as the first row read.
        return readExcel(WorkbookFactory.create(is), modelClass, false, 0);
    }

    /**
     * 读取第0个sheet页，从 dataStartLineIndex 行开始；modelClass 不为空时每一行对应一个模型对象，否则对应一个列值List
     * 
     * @param is
     * @param modelClass
     * @param isValidBean
     * @param dataStartLineIndex
     * @return
     */
    public static List readExcel2ListModel(InputStream is,
            Class<? extends ExcelModel> modelClass, boolean isValidBean,
            Integer dataStartLineIndex) throws InvalidFormatException,
            IOException, InstantiationException, IllegalAccessException,
            InvocationTargetException
    {
        // When dataStartLineIndex is null, readExcel begins at the sheet's first physical row.
        return readExcel(WorkbookFactory.create(is), modelClass, isValidBean,
                dataStartLineIndex);
    }

    /**
     * 根据cell的类型取值，cell为空时返回null
     * 
     * @param cell
     */
    public static Object getCellValue(Cell cell)
    {
        Object ob = null;
        if (cell == null)
        {
            return ob;
        }
        // Result types: a Date for date-formatted numbers, a String for other numbers and for
        // text, the formula text for formulas, and a Boolean for booleans. Blank and error cells
        // give null.
        switch (cell.getCellType())
        {
            case Cell.CELL_TYPE_NUMERIC:
                if (DateUtil.isCellDateFormatted(cell))
                {
                    ob = cell.getDateCellValue();
                }
                else
                {
                    // 数字转换成字符串
                    cell.setCellType(Cell.CELL_TYPE_STRING);
                    // The cell is converted in place inside the workbook, so the number comes back
                    // as text rather than a Double.
                    ob = cell.getStringCellValue();
                }
                break;
            case Cell.CELL_TYPE_STRING:
                ob = cell.getRichStringCellValue().getString();
                break;
            case Cell.CELL_TYPE_FORMULA:
                // 返回公式本身
                ob = cell.getCellFormula();
                break;
            case Cell.CELL_TYPE_BOOLEAN:
                ob = cell.getBooleanCellValue();
                break;
            // Blank and error cells reach this branch and leave ob as null.
            default:
                // 空的时候
        }

        return ob;
    }

    /**
     * @param descRow
     * @param srcRow
     */
    public static void copyRow(Workbook wb, Row descRow, Row srcRow)
    {
        // 获取当前行的最大列的个数
        int cellNum = srcRow.getLastCellNum();
        // getLastCellNum is one past the last used index, so the loop covers every column
        // including gaps.
        for (int i = 0; i < cellNum; i++)
        {
            // 按列序号拿到每列的对象，
            Cell oldCell = srcRow.getCell(i);
            Cell newCell = descRow.createCell(i);
            // 如果要复制的老行的列为空的时候，新行的列也设置为空
            if (oldCell == null)
            {
                // Only the local variable is cleared here. The cell created above stays in descRow
                // as an empty cell.
                newCell = null;
            }
            else
            {
                // 样式写入，列数据类型写入
                CellStyle newCellStyle = wb.createCellStyle();
                // A new style is created for each copied cell, and cloneStyleFrom copies the
                // source formatting into it.
                newCellStyle.cloneStyleFrom(oldCell.getCellStyle());
                newCell.setCellStyle(newCellStyle);
                // 评论写入,
                if (oldCell.getCellComment() != null)
                {
                    newCell.setCellComment(oldCell.getCellComment());
                }
                // 超链接的写入，
                if (oldCell.getHyperlink() != null)
                {
                    newCell.setHyperlink(oldCell.getHyperlink());
                }
                // 设置新的数据类型，
                newCell.setCellType(oldCell.getCellType());
                // 获取旧列中的数据类型，根据不同的类型进行赋值。
                switch (oldCell.getCellType())
                {
                    case Cell.CELL_TYPE_NUMERIC:
                        newCell.setCellValue(oldCell.getNumericCellValue());
                        break;
                    case Cell.CELL_TYPE_STRING:
                        newCell.setCellValue(oldCell.getRichStringCellValue());
                        break;
                    case Cell.CELL_TYPE_FORMULA:
                        newCell.setCellFormula(oldCell.getCellFormula());
                        break;
                    case Cell.CELL_TYPE_BLANK:
                        // A blank source cell reads as an empty string, so the copy is also empty.
                        newCell.setCellValue(oldCell.getStringCellValue());
                        break;
                    case Cell.CELL_TYPE_BOOLEAN:
                        newCell.setCellValue(oldCell.getBooleanCellValue());
                        break;
                    case Cell.CELL_TYPE_ERROR:
                        newCell.setCellErrorValue(oldCell.getErrorCellValue());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * @param descSheet
     * @param srcSheet
     * @param descRow
     * @param srcRow
     */
    public static void copyRowWithMerge(Workbook wb, Sheet descSheet,
            Sheet srcSheet, Row descRow, Row srcRow)
            throws IllegalAccessException, InvocationTargetException,
            NoSuchMethodException
    {
        // 首先完成copy
        copyRow(wb, descRow, srcRow);
        /*
         * 复制合并域[即使老行的内容为空时，也可能存在着合并域]。 getNumMergedRegions() -
         * 获得合并的区域数量。 1. 遍历所有的合并域 2. 对所有的合并域，先取得它的起始行、列，结束行、列。 3.
         * 如果取得的合并域的起始行是复制的srcRow,则新的合并域从目标descRow开始，按原合并域起始行、结束行的差来确定结束行，
         * 列同原合并域。
         */
        for (int i = 0; i < srcSheet.getNumMergedRegions(); i++)
        {
            CellRangeAddress cellRangeAddress = srcSheet
                    .getMergedRegion(i);
            // Only regions whose top row is srcRow are copied; regions that start above it and
            // extend down over it are skipped. The copy keeps the height and columns, e.g. rows
            // 3–5, columns 0–2, copied to descRow 10, becomes rows 10–12, columns 0–2.
            if (cellRangeAddress.getFirstRow() == srcRow.getRowNum())
            {
                CellRangeAddress newCellRangeAddress = new CellRangeAddress(
                        descRow.getRowNum(), (descRow.getRowNum() + (cellRangeAddress
                                .getLastRow() - cellRangeAddress
                                .getFirstRow())),
                        cellRangeAddress.getFirstColumn(),
                        cellRangeAddress.getLastColumn());
                // The region is added to descSheet, which may differ from srcSheet.
                descSheet.addMergedRegion(newCellRangeAddress);
            }
        }
    }

    /**
     * 填充单页模板，针对变量进行设置 格式${变量名称} 填充bean中的变量
     * 
     * @param sheet
     *            单页
     * @param bean
     *            参考的javabean对象
     */
    public static void fillSheetByVar(Sheet sheet, Object bean)
            throws IllegalAccessException, InvocationTargetException,
            NoSuchMethodException
    {
        // getLastRowNum is an index, hence the <= in the loop. Missing rows are skipped.
        int rowsNum = sheet.getLastRowNum();
        for (int i = 0; i <= rowsNum; i++)
        {
            if (sheet.getRow(i) != null)
                fillRowByVar(sheet.getRow(i), bean);
        }
    }

    public static void fillRowByVar(Row r, Object bean)
            throws IllegalAccessException, InvocationTargetException,
            NoSuchMethodException
    {

        // getLastCellNum is one past the last index, so j stays within the row's used columns.
        int colsNum = r.getLastCellNum();

        for (int j = 0; j < colsNum; j++)
        {
            Cell cell = r.getCell(j);
            if (cell != null && cell.getCellType() == Cell.CELL_TYPE_STRING)
            {
                String s = cell.getStringCellValue();
                if (StringUtils.isNotBlank(s) && StringUtils.contains(s, "${"))
                {
                    // Only the first placeholder name found is substituted, e.g. "Name: ${name}"
                    // with the bean's name "Tom" becomes "Name: Tom". In "${a} ${b}", only ${a} is
                    // replaced.
                    String var = StringUtils.substringBetween(s, "${", "}");
                    // The property is looked up by name on the bean and returned as a String.
                    String value = BeanUtils.getSimpleProperty(bean, var);

                    // 替换掉当前串中的变量
                    s = StringUtils.replace(s, "${" + var + "}", value);
                    cell.setCellValue(s);
                }
            }
        }
    }

    /**
     * 读取 Excel 有模型时每一行对应的 cell 个数应为模型字段个数，如果不符合，则丢弃该行数据
     * 
     * @param wb
     * @param modelClass
     * @param dataStartLineIndex
     *            : 空则从第一行开始.
     */
    @SuppressWarnings("resource")
    private static List readExcel(Workbook wb,
            Class<? extends ExcelModel> modelClass, boolean isValidBean,
            Integer dataStartLineIndex)
            throws InstantiationException, IllegalAccessException,
            InvocationTargetException
    {
        List reList = new ArrayList();
        // 默认第一个sheet
        Sheet sheet = wb.getSheetAt(0);
        // Defaults to the sheet's first physical row when no start index is given.
        int s = sheet.getFirstRowNum();
        if (dataStartLineIndex != null)
        {
            s = dataStartLineIndex;
        }
        int e = sheet.getLastRowNum();
        // 获得excel文件中 第一行的长度，有模型时改用模型字段个数
        int length = sheet.getRow(sheet.getFirstRowNum()).getLastCellNum();
        String[] fields = null;
        if (modelClass != null)
        {
            // A throwaway instance supplies the field names, which map to columns by position.
            fields = modelClass.newInstance().getExcelFieldList();

            length = fields.length;
        }

        for (int i = s; i <= e; i++)
        {
            Row r = sheet.getRow(i);
            if (r == null)
                continue;
            List colList = new ArrayList();
            ExcelModel model = null;
            if (fields != null)
            {
                // Each accepted row gets its own model instance.
                model = modelClass.newInstance();
                // 列数与模型字段个数不一致时丢弃该行
                if (r.getLastCellNum() != length)
                {
                    continue;
                }
            }
            else
            {
                // Without a model the width only grows, so each list is padded with nulls up to
                // the widest row seen so far. For example, if the first row has 3 cells and the
                // next has 5, a later row with 2 cells still yields 5 entries.
                length = Math.max(length, r.getLastCellNum());
            }
            // 获得一行中数据
            for (int n = 0; n < length; n++)
            {
                // 空白单元格按 null 取得
                Cell cell = r.getCell(n, Row.RETURN_BLANK_AS_NULL);
                // 空的时候设置为null
                if (cell == null)
                {
                    colList.add(null);
                }
                else
                {
                    colList.add(getCellValue(cell));
                }
            }

            if (fields != null)
            {
                for (int n = 0; n < length; n++)
                {
                    // Column n fills field fields[n], and BeanUtils converts each value to the
                    // property's type.
                    BeanUtils.setProperty(model, fields[n], colList.get(n));
                }
                reList.add(model);
            }
            else
            {
                reList.add(colList);
            }
        }
        try
        {
            // 返回前关闭工作簿
            wb.close();
        }
        catch (Exception e2)
        {

        }
        return reList;
    }

    /**
     * 生成excel，包括客户化的字段信息以及表格内容.
     * 
     * @param modelFileInputStream
     * @param dataList
     *            表格内容 ,dataList 不包含第一行表头
     * @param paraMap
     *            包含字段数据,对于模板表格中的变量信息${name}则取name的值
     * @throws Exception
     */
    private static Workbook generateExcelDocument(
            InputStream modelFileInputStream, List<List<String>> dataList,
            List<String> headList, Map<String, String> paraMap, int offsetRow)
            throws Exception
    {
        log.info("1");
        Workbook wb = null;
        if (modelFileInputStream != null)
        {
            // 创建对Excel工作簿文件的引用 模板文件的读取
            log.info("1");
            // A template is opened as an OPC package, the zip-based OOXML format. Without a
            // template, an HSSF binary workbook is created instead.
            OPCPackage pkg = OPCPackage.open(modelFileInputStream);
            wb = WorkbookFactory.create(pkg);
        }
        else
        {
            log.info("1");
            wb = new HSSFWorkbook();
        }
        // 默认第一个sheet。
        log.info("1");
        // The first sheet is used, or one is created when the workbook has none.
        Sheet sheet = wb.getNumberOfSheets() > 0 ? wb.getSheetAt(0) : null;
        if (sheet == null)
        {
            sheet = wb.createSheet();
        }
        log.info("1");
        // 1.普通字段替换 如果表格类型是${name},表示获取paraMap 属性为name的值
        if (paraMap != null && (sheet.getPhysicalNumberOfRows() > 0))
        {
            for (int i = 0; i <= sheet.getLastRowNum(); i++)
            {
                Row r = sheet.getRow(i);
                if (r == null)
                    continue;
                short f = r.getFirstCellNum();
                short l = r.getLastCellNum();
                for (int j = f; j < l; j++)
                {
                    Cell cell = r.getCell(j);
                    if (cell != null && cell.getCellType() == Cell.CELL_TYPE_STRING)
                    {
                        String v = cell.getStringCellValue();
                        // Only cells whose entire text is a placeholder are replaced. The key is
                        // trimmed and a missing key gives "", e.g. "${ orderNo }" looks up
                        // "orderNo".
                        if (StringUtils.isNotBlank(v) && v.startsWith("${")
                                && v.endsWith("}"))
                        {
                            String key = StringUtils.remove(v, "${");
                            key = StringUtils.remove(key, "}");
                            String vv = paraMap.get(key.trim());
                            if (vv == null)
                            {
                                vv = "";
                            }
                            cell.setCellValue(vv);
                        }
                    }
                }
            }
        }
        log.info("1");

        // 2.表格插入
        // 默认从最后一行之后开始写入数据
        int skipRow = sheet.getLastRowNum() + 1;
        // With a positive offset, the rows from offsetRow to the end move down by dataList.size()
        // and the data fills the gap. For example, with offset 5 and 3 data rows, template rows
        // from 5 onward move to 8 onward and the data occupies rows 5–7.
        if (offsetRow > 0)
        {
            skipRow = offsetRow;
            // 先插入新行,然后依次设置每一行的值
            sheet.shiftRows(offsetRow, sheet.getLastRowNum(), dataList.size(),
                    true, false);
        }
        log.info("1");
        for (int i = 0; i < dataList.size(); i++)
        {
            List<String> subList = dataList.get(i);
            // Existing rows and cells are reused, so template formatting on those rows is kept.
            Row r = sheet.getRow(i + skipRow);
            if (r == null)
            {
                r = sheet.createRow(i + skipRow);
            }
            for (int j = 0; j < subList.size(); j++)
            {
                Cell cell = r.getCell(j);
                if (cell == null)
                {
                    cell = r.createCell(j);
                }
                cell.setCellType(Cell.CELL_TYPE_STRING);
                // Each value is stored as text, and a null element is written as the string
                // "null".
                cell.setCellValue(String.valueOf(subList.get(j)));
            }
        }
        log.info("1");
        // 标题

        if (headList != null)
        {
            // Headers are written last and overwrite whatever row 0 holds at this point. Blank
            // header entries leave their cells untouched.
            Row r = sheet.getRow(0);
            if (r == null)
            {
                r = sheet.createRow(0);
            }
            for (int i = 0; i < headList.size(); i++)
            {
                String v = headList.get(i);
                if (StringUtils.isNotBlank(v))
                {
                    Cell cell = r.getCell(i);
                    if (cell == null)
                    {
                        cell = r.createCell(i);
                    }
                    cell.setCellValue(v);
                }
            }
        }

        // 这里是否需要关闭流。
        return wb;
    }

}
